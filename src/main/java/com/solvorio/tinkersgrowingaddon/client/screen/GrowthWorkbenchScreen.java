/*
 * Client screen for the growth bench that only supplies AbstractPerkbenchScreen with its
 * background texture and fixed layout positions. Unlike the ascension screen, it does not override
 * applyRefundPenalty.
 */
package com.solvorio.tinkersgrowingaddon.client.screen;

import com.solvorio.tinkersgrowingaddon.client.screen.abst.AbstractPerkbenchScreen;
import com.solvorio.tinkersgrowingaddon.content.menu.GrowthWorkbenchMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GrowthWorkbenchScreen extends AbstractPerkbenchScreen<GrowthWorkbenchMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/gui/growthbenchback.png");

    public GrowthWorkbenchScreen(GrowthWorkbenchMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected ResourceLocation getBackgroundTexture() {
        return TEXTURE;
    }

    /**
     * The rows match the ascension and status screens: buttons at 105 and 125, tool image at 66,
     * info at 20. Only the column differs: 6 here, 103 for ascension and 191 for status.
     */
    @Override protected int getRefundButtonX() { return 6; }
    @Override protected int getRefundButtonY() { return 105; }
    @Override protected int getCommitButtonX() { return 6; }
    @Override protected int getCommitButtonY() { return 125; }
    @Override protected int getToolImageX() { return 17; }
    @Override protected int getToolImageY() { return 66; }
    @Override protected int getToolInfoX() { return 7; }
    @Override protected int getToolInfoY() { return 20; }
}
