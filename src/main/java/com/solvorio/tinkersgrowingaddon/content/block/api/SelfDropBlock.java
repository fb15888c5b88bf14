/*
 * Base for blocks whose generated loot table drops the block itself. generateBlockLootTable is
 * final, so each subclass gets the self-drop entry from ModBlockLootProvider and cannot replace
 * it.
 */
package com.solvorio.tinkersgrowingaddon.content.block.api;

import com.solvorio.tinkersgrowingaddon.datagen.ModBlockLootProvider;
import com.solvorio.tinkersgrowingaddon.datagen.inte.IAddBlockLoot;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class SelfDropBlock extends Block implements IAddBlockLoot{
    public SelfDropBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public final void generateBlockLootTable(ModBlockLootProvider prov) {
        prov.addSelfDrop(this);
    }

}
