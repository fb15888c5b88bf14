/*
 * A plain press button that shows a one-line tooltip from a supplier while hovered; with a null
 * supplier it shows no tooltip.
 */
package com.solvorio.tinkersgrowingaddon.client.screen.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class NormalClickButton extends Button{
    private final Supplier<Component> tooltipSupplier;

    public NormalClickButton(int x, int y, int w, int h, Component message, Supplier<Component> tooltipSupplier, OnPress pressEvent) {
        super(x, y, w, h, message, pressEvent, f_252438_);
        this.tooltipSupplier = tooltipSupplier;
    }

    public void renderToolTip(GuiGraphics gg, int mouseX, int mouseY) {
        if (this.m_274382_() && tooltipSupplier != null) {
            List<Component> tooltips = new ArrayList<>();
            // The supplier is called on each render, so the text can follow changing state.
            tooltips.add(tooltipSupplier.get());
            gg.m_280666_(Minecraft.m_91087_().f_91062_, tooltips, mouseX, mouseY);
        }
    }
}
