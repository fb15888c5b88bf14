/*
 * A 50×20 button labelled by the gui.tinkersgrowingaddon.commit translation key that runs the
 * caller's press handler, passing null where RefundButton passes a text supplier.
 */
package com.solvorio.tinkersgrowingaddon.client.screen.widget.impl;

import com.solvorio.tinkersgrowingaddon.client.screen.widget.NormalClickButton;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * 锻造提交按钮
 */
public class CommitButton extends NormalClickButton {


    public CommitButton(int pX, int pY, Button.OnPress pressEvent) {
        super(pX, pY, 50, 20, Component.m_237115_("gui.tinkersgrowingaddon.commit"), null, pressEvent);
    }
}
