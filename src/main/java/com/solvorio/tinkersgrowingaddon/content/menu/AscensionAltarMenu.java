/*
 * Menu for the ascension altar block that holds only the player's inventory: 27 storage slots
 * followed by 9 hotbar slots, placed from the GuiLayout workbench offsets. It stays usable while
 * the block at the bound position is still the altar and the player is within 8 blocks of its
 * center. Shift-clicking moves nothing.
 */
package com.solvorio.tinkersgrowingaddon.content.menu;

import com.solvorio.tinkersgrowingaddon.common.constants.GuiLayout;
import com.solvorio.tinkersgrowingaddon.registry.ModBlocks;
import com.solvorio.tinkersgrowingaddon.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class AscensionAltarMenu extends AbstractContainerMenu{

    protected final BlockPos pos;
    protected final Level level;

    protected final Block validBlock;

    public AscensionAltarMenu(int pContainerId, Inventory pPlayerInventory, BlockPos pos) {
        // The menu type and block are read from registries, so this must run after they are
        // populated.
        super(ModMenus.ASCENSION_ALTER.get(), pContainerId);
        this.pos = pos;
        this.level = pPlayerInventory.f_35978_.m_9236_();
        this.validBlock = ModBlocks.ASCENSION_ALTER.get();
        this.addPlayerSlots(pPlayerInventory, GuiLayout.WORKBENCH_INVENTORY_OFFSET_X, GuiLayout.WORKBENCH_INVENTORY_OFFSET_Y);
    }

    public AscensionAltarMenu(int pContainerId, Inventory pPlayerInventory, FriendlyByteBuf extraData){
        // Reads the bound block position from the buffer and delegates to the position
        // constructor.
        this(pContainerId, pPlayerInventory, extraData.m_130135_());
    }

    @Override
    public boolean m_6875_(Player player) {
        // Checks squared distance to the block's center against 64.0, i.e. 8 blocks. A player
        // offset 6 east and 6 up is at 36 + 36 = 72, so the check fails.
        return this.level.m_8055_(this.pos).m_60713_(this.validBlock) && player.m_20275_(this.pos.m_123341_() + 0.5, this.pos.m_123342_() + 0.5, this.pos.m_123343_() + 0.5) <= 64.0;
    }

    private void addPlayerSlots(Inventory inv, int leftCol, int topRow) {
        int i;
        int row;
        for (row = 0; row < 3; ++row) {
            for (i = 0; i < 9; ++i) {
                // Storage starts at inventory index 9 because 0-8 are the hotbar; row 1, column 4
                // maps to 4 + 9 + 9 = 22.
                int index = i + row * 9 + 9;
                this.m_38897_(new Slot(inv, index, leftCol + i * 18, topRow + row * 18));
            }
        }
        for (i = 0; i < 9; ++i) {
            // The hotbar row sits at topRow + 57, below the third storage row that starts at
            // topRow + 36.
            row = topRow + 58;
            this.m_38897_(new Slot(inv, i, leftCol + i * 18, row - 1));
        }
    }

    /**
     * Returns the empty stack for any slot, so shift-click transfers nothing.
     */
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
    
}
