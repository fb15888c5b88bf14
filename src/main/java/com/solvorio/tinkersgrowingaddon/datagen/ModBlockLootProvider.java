/*
 * Builds block loot tables from the mod's block register. Each registered block that implements
 * IAddBlockLoot describes its own table by calling back into this provider, for example through
 * addSelfDrop. getKnownBlocks reports the same register entries, and the vanilla sub-provider
 * checks the generated tables against them.
 */
package com.solvorio.tinkersgrowingaddon.datagen;

import com.solvorio.tinkersgrowingaddon.datagen.inte.IAddBlockLoot;
import com.solvorio.tinkersgrowingaddon.registry.ModBlocks;

import java.util.Set;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockLootProvider extends BlockLootSubProvider {
    public ModBlockLootProvider() {
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }
    @Override
    protected void m_245660_() {
        for (Block block : ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get).toList())
            if(block instanceof IAddBlockLoot datagenBlock)
                datagenBlock.generateBlockLootTable(this);
    }
    @Override
    protected Iterable<Block> getKnownBlocks() {
        // The method reference makes a new stream for each iterator call, so the Iterable can be
        // walked more than once.
        return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator ;
    }
    public void addSelfDrop(Block block){
        m_245724_(block);
    }
}
