/*
 * Perk bench menu bound to the status workbench block. The base class checks that block at the
 * position and offers only perks for the STATUS point type.
 */
package com.solvorio.tinkersgrowingaddon.content.menu;

import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;
import com.solvorio.tinkersgrowingaddon.registry.ModBlocks;
import com.solvorio.tinkersgrowingaddon.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class StatusWorkbenchMenu extends AbstractPerkbenchMenu{
    /**
     * Reads the bound block position from the buffer and hands it to the position constructor.
     */
    public StatusWorkbenchMenu(int pContainerId, Inventory pPlayerInventory, FriendlyByteBuf extraData){
        this(pContainerId, pPlayerInventory, extraData.m_130135_());
    }

    public StatusWorkbenchMenu(int pContainerId, Inventory pPlayerInventory, BlockPos pos) {
        super(ModMenus.STATUS_WORKBENCH.get(), pContainerId, pPlayerInventory, pos,ModBlocks.STATUS_WORKBENCH.get(),PerkPointType.STATUS);
    }
}
