/*
 * A dual-click button with no label that draws an icon texture centred in its bounds. Shorter
 * constructors chain to the full one: the margin form sizes the button as the icon plus a margin
 * on each side and takes the texture to be exactly icon-sized, and the square forms use one size
 * for both axes.
 */
package com.solvorio.tinkersgrowingaddon.client.screen.widget;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class DualClickIconButton extends DualClickButton {

    private final ResourceLocation icon;
    private final int iconW;
    private final int iconH;
    private final int texW;
    private final int texH;

    public DualClickIconButton(int x, int y, int w, int h, OnPress leftPress, OnPress rightPress, ResourceLocation icon, int iconW, int iconH, int texW, int texH) {
        super(x, y, w, h, Component.m_237119_(), leftPress, rightPress);
        this.icon = icon;
        this.iconW = iconW;
        this.iconH = iconH;
        this.texW = texW;
        this.texH = texH;
    }

    public DualClickIconButton(int x, int y, int margin, OnPress leftPress, OnPress rightPress, ResourceLocation icon, int iconW, int iconH) {
        // Example: a 16-pixel icon with margin 2 gives a 20 by 20 button.
        this(x, y, iconW + margin * 2, iconH + margin * 2, leftPress, rightPress, icon, iconW, iconH, iconW, iconH);
    }

    public DualClickIconButton(int x, int y, int iconSize, int margin, OnPress leftPress, OnPress rightPress, ResourceLocation icon) {
        this(x, y, margin, leftPress, rightPress, icon, iconSize, iconSize);
    }

    public DualClickIconButton(int x, int y, int iconSize, int margin, IntConsumer applyDelta, ResourceLocation icon) {
        // Left click passes +1 and right click -1.
        this(x, y, margin, btn -> applyDelta.accept(1), btn -> applyDelta.accept(-1), icon, iconSize, iconSize);
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_87963_(graphics, mouseX, mouseY, partialTick);
        // Icon is drawn centred on the button
        int ix = m_252754_() + (this.m_5711_() - iconW) / 2;
        int iy = m_252907_() + (this.m_93694_() - iconH) / 2;
        graphics.m_280163_(icon, ix, iy, 0.0F, 0.0F, iconW, iconH, texW, texH);
    }
}
