// Stand-in for Minecraft's Button: a widget that runs its OnPress when clicked and draws its background and centred label.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Button extends AbstractWidget {
    public interface OnPress { void m_93750_(Button button); }

    public interface CreateNarration { Component createNarrationMessage(Component message); }

    protected static final CreateNarration f_252438_ = message -> message;
    private static final ResourceLocation WIDGETS = new ResourceLocation("minecraft", "textures/gui/widgets.png");

    protected final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void onClick(double mouseX, double mouseY) { onPress.m_93750_(this); }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Blits one flat rectangle and ignores keyboard focus, where Minecraft draws a nine-sliced
        // background and shows a focused button like a hovered one.
        graphics.m_280163_(WIDGETS, m_252754_(), m_252907_(), 0, f_93623_ ? (isHovered ? 86 : 66) : 46, f_93618_, height, 256, 256);
        String label = getMessage().getString();
        if (!label.isEmpty()) {
            Font font = Minecraft.m_91087_().f_91062_;
            graphics.m_280056_(font, label, m_252754_() + (f_93618_ - font.m_92895_(label)) / 2,
                    m_252907_() + (height - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0, true);
        }
    }
}
