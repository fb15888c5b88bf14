/*
 * Client screen for the ascension bench that fills in the hooks of AbstractPerkbenchScreen. It
 * supplies its own background texture and fixed layout positions. It also adds a refund penalty
 * that uses ToolNbtCommons to set the dummy tool's level, XP and penalty level to 0.
 */
package com.solvorio.tinkersgrowingaddon.client.screen;

import com.solvorio.tinkersgrowingaddon.client.screen.abst.AbstractPerkbenchScreen;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.content.menu.AscensionWorkbenchMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public class AscensionWorkbenchScreen extends AbstractPerkbenchScreen<AscensionWorkbenchMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/gui/ascensionbenchback.png");

    public AscensionWorkbenchScreen(AscensionWorkbenchMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected ResourceLocation getBackgroundTexture() {
        return TEXTURE;
    }

    @Override
    protected void applyRefundPenalty(ToolStack dummyTool) {
        ToolNbtCommons.setLevel(dummyTool, 0);
        ToolNbtCommons.setXp(dummyTool, 0);
        ToolNbtCommons.setPenaltyLevel(dummyTool, 0);
    }

    /**
     * Refund and commit share column 103 and sit 20 pixels apart (105 and 125), the same rows the
     * growth and status screens use.
     */
    @Override protected int getRefundButtonX() { return 103; }
    @Override protected int getRefundButtonY() { return 105; }
    @Override protected int getCommitButtonX() { return 103; }
    @Override protected int getCommitButtonY() { return 125; }
    @Override protected int getToolImageX() { return 108; }
    @Override protected int getToolImageY() { return 66; }
    @Override protected int getToolInfoX() { return 98; }
    @Override protected int getToolInfoY() { return 20; }
}
