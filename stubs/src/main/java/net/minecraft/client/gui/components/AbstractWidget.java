// Stand-in for Minecraft's AbstractWidget: a rectangle with a message that tracks hover on render and handles left clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    private int x, y;
    protected int f_93618_;
    protected int height;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    protected boolean isHovered;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() { return x; }

    public int m_252907_() { return y; }

    public int m_5711_() { return f_93618_; }

    public int m_93694_() { return height; }

    public boolean m_274382_() { return isHovered; }

    public Component getMessage() { return message; }

    public void m_93666_(Component message) { this.message = message; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // a hidden widget is not hovered, so it shows no tooltip
        isHovered = f_93624_ && isInside(mouseX, mouseY);
        if (f_93624_) m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    public abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    private boolean isInside(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + height;
    }

    protected boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && isInside(mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        m_7435_(Minecraft.m_91087_().m_91106_());
        onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) {}

    /**
     * Plays the click by its id string, where Minecraft plays a UI sound instance of the
     * button-click event at pitch 1.
     */
    public void m_7435_(SoundManager sounds) { sounds.play("minecraft:ui.button.click"); }
}
