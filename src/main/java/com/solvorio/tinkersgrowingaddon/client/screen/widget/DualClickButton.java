/*
 * A button that runs one action on left click and another on right click; the IntConsumer form
 * turns these into +1 and -1 on a single callback.
 */
package com.solvorio.tinkersgrowingaddon.client.screen.widget;

import java.util.function.IntConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class DualClickButton extends Button {
    protected final OnPress leftPress;
    protected final OnPress rightPress;

    public DualClickButton(int x, int y, int w, int h, Component message, OnPress leftPress, OnPress rightPress) {
        // The parent gets leftPress as its own press action; both are kept for the click handler
        // below.
        super(x, y, w, h, message, leftPress, f_252438_);
        this.leftPress = leftPress;
        this.rightPress = rightPress;
    }

    public DualClickButton(int x, int y, int w, int h, Component message, IntConsumer applyDelta) {
        this(x, y, w, h, message, btn -> applyDelta.accept(1), btn -> applyDelta.accept(-1));
    }

    // Left click runs leftPress, right click runs rightPress
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Inactive or hidden buttons, clicks outside the bounds and mouse buttons other than 0 and
        // 1 return false, so other listeners can take the event.
        if (!this.f_93623_ || !this.f_93624_) return false;
        if (!this.m_5953_(mouseX, mouseY)) return false;
        if (button != 0 && button != 1) return false;
        OnPress p = (button == 0) ? leftPress : rightPress;
        p.m_93750_(this);
        m_7435_(Minecraft.m_91087_().m_91106_());
        return true;
    }
}
