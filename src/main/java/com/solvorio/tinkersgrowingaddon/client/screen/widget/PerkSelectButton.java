/*
 * An icon button for one perk, placed at the screen offset plus the perk's own button position.
 * Left click, right click and the mouse wheel all feed +1 or -1 into applyDelta. The level, delta
 * and tool suppliers are polled on every render to pick a border colour. The tooltip comes from
 * the perk, given the current and preview tools.
 */
package com.solvorio.tinkersgrowingaddon.client.screen.widget;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;

import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class PerkSelectButton extends DualClickIconButton {

    private final PerkBase perk;
    private final IntConsumer applyDelta;
    private final IntSupplier currentLevelGetter;
    private final IntSupplier currentDeltaGetter;
    private final Supplier<IToolStackView> currentToolGetter;

    public PerkSelectButton(int offsetX, int offsetY, PerkBase perk, IntConsumer applyDelta,
                            IntSupplier currentLevelGetter, IntSupplier currentDeltaGetter, Supplier<IToolStackView> currentToolGetter) {
        // A 16-pixel icon with margin 2 makes the button 20 by 20.
        super(offsetX + perk.getButtonX(), offsetY + perk.getButtonY(), 16, 2, applyDelta, perk.getIconTextureKey());
        this.perk = perk;
        this.applyDelta = applyDelta;
        this.currentLevelGetter = currentLevelGetter;
        this.currentDeltaGetter = currentDeltaGetter;
        this.currentToolGetter  = currentToolGetter;
    }

    public PerkBase getPerk() {
        return perk;
    }

    public void renderToolTip(GuiGraphics gg, IToolStackView current, IToolStackView preview, int mouseX, int mouseY) {
        if (this.m_274382_()) {
            // The perk builds the content itself, so it can compare current and planned levels.
            List<Component> tooltip = perk.getTooltipComponents(current, preview);
            gg.m_280666_(Minecraft.m_91087_().f_91062_, tooltip, mouseX, mouseY);
        }
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        IToolStackView tool = currentToolGetter.get();
        // No border is drawn while no tool is selected.
        if (tool != null) {
            // Border colour: pending change, maxed out, or learned
            int highlightColor = 0;
            int level = currentLevelGetter.getAsInt();
            int delta = currentDeltaGetter.getAsInt();
            // Checked in order: a pending delta wins over max level, and max level wins over
            // merely learned.
            if (delta != 0) {
                highlightColor = 0xFF00FFFF;
            } else if (level >= perk.getMaxLevel(tool)) {
                highlightColor = 0xFFFFAA00;
            } else if (level > 0) {
                highlightColor = 0xFF00FF00;
            }
            if (highlightColor != 0) {
                int thick = 1;
                graphics.m_280509_(this.m_252754_() - thick, this.m_252907_() - thick,
                        this.m_252754_() + this.m_5711_() + thick, this.m_252907_() + this.m_93694_() + thick,
                        highlightColor);
            }
        }
        super.m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Only while hovered, active and visible; otherwise the event goes to the parent.
        if (this.m_274382_() && this.f_93623_ && this.f_93624_) {
            // Scrolling up gives +1; down, and a delta of exactly 0, give -1.
            int d = (delta > 0) ? 1 : -1;
            applyDelta.accept(d);
            m_7435_(Minecraft.m_91087_().m_91106_());
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }
}
