/*
 * A 50×20 button labelled by the gui.tinkersgrowingaddon.refund key that runs the caller's press
 * handler, with a flag choosing which of two translated texts it supplies.
 */
package com.solvorio.tinkersgrowingaddon.client.screen.widget.impl;

import com.solvorio.tinkersgrowingaddon.client.screen.widget.NormalClickButton;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * 返还按钮
 */
public class RefundButton extends NormalClickButton {


    /**
     * 返还按钮
     *
     * @param pX             x
     * @param pY             y
     * @param pressEvent     点击事件
     * @param isAscensionBench 是否为母材按钮
     */
    public RefundButton(int pX, int pY, Button.OnPress pressEvent, boolean isAscensionBench) {
        // Both branches are lambdas, so a new Component is built each time the supplier is called;
        // true selects the refund_ascention_tooltip key and false selects refund_tooltip.
        super(pX, pY, 50, 20, Component.m_237115_("gui.tinkersgrowingaddon.refund"), isAscensionBench?(()->Component.m_237115_("gui.tinkersgrowingaddon.refund_ascention_tooltip")):(()->Component.m_237115_("gui.tinkersgrowingaddon.refund_tooltip")), pressEvent);
    }

}
