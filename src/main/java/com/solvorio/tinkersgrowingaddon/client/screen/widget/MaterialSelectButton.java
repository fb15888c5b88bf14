/*
 * A 50 by 20 dual-click button showing a material's coloured name, hidden until resetMaterialPair
 * gives it a pair. Clicks send +1 on left and -1 on right to the callback. selectingGetter is
 * polled on each render to decide whether a one-pixel frame is drawn around the button. The
 * tooltip lists each trait's name and description.
 */
package com.solvorio.tinkersgrowingaddon.client.screen.widget;

import com.solvorio.tinkersgrowingaddon.common.nbt.ItemNbtAscend;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import slimeknights.tconstruct.library.client.materials.MaterialTooltipCache;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;

public class MaterialSelectButton extends DualClickButton {
    private ItemNbtAscend.MaterialStatPair pair = null;
    private final BooleanSupplier selectingGetter;

    public MaterialSelectButton(int x, int y, IntConsumer onPress, BooleanSupplier selectingGetter) {
        super(x, y, 50, 20, Component.m_237119_(), onPress);
        // Starts hidden; only a non-null pair in resetMaterialPair makes it visible.
        this.f_93624_ = false;
        this.selectingGetter = selectingGetter;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The fill is one pixel larger on each side and the button is drawn over it afterwards,
        // leaving a one-pixel frame.
        if (this.f_93624_ && this.selectingGetter.getAsBoolean()) {
            int highlightColor = 0xFF00FFFF;
            int thick = 1;
            graphics.m_280509_(this.m_252754_() - thick, this.m_252907_() - thick,
                    this.m_252754_() + this.m_5711_() + thick, this.m_252907_() + this.m_93694_() + thick,
                    highlightColor);
        }
        super.m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    public void resetMaterialPair(ItemNbtAscend.MaterialStatPair pair) {
        this.pair = pair;
        // A null pair hides the button; the old message stays but is not drawn.
        this.f_93624_ = pair != null;
        if (this.f_93624_) {
            Component coloredName = MaterialTooltipCache.getColoredDisplayName(pair.materialId());
            Font font = Minecraft.m_91087_().f_91062_;
            int maxWidth = this.f_93618_;
            // The cut name gets the name's top-level style back, so its colour is kept. Example:
            // with width 50 and a 9-pixel "...", 41 pixels of name remain.
            if (font.m_92852_(coloredName) > maxWidth) {
                String rawText = coloredName.getString();
                int dotWidth = font.m_92895_("...");
                String truncatedStr = font.m_92834_(rawText, maxWidth - dotWidth);
                Style originalStyle = coloredName.m_7383_();
                Component truncatedComponent = Component.m_237113_(truncatedStr + "...").m_130948_(originalStyle);
                this.m_93666_(truncatedComponent);
            } else {
                this.m_93666_(coloredName);
            }
        }
    }

    public ItemNbtAscend.MaterialStatPair getMaterialPair() {
        return pair;
    }

    public void renderToolTip(GuiGraphics gg, int mouseX, int mouseY) {
        // Shown only while hovered and holding a pair; a pair with no traits gives an empty list.
        if (this.m_274382_() && pair != null) {
            List<Component> tooltip = new ArrayList<>();
            for (ModifierEntry trait : pair.getTraits()) {
                tooltip.add(trait.getModifier().getDisplayName());
                tooltip.add(trait.getModifier().getDescription());
            }
            gg.m_280666_(Minecraft.m_91087_().f_91062_, tooltip, mouseX, mouseY);
        }
    }
}
