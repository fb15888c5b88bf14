/*
 * Declares the mod's four blocks in a deferred register under the tinkersgrowingaddon namespace.
 * Each entry is a supplier, so the block is built only when Forge fires block registration.
 * register must be given the mod event bus for this to happen, and the RegistryObject fields
 * resolve to real blocks only after that.
 */
package com.solvorio.tinkersgrowingaddon.registry;

import com.solvorio.tinkersgrowingaddon.content.block.AscensionAlterBlock;
import com.solvorio.tinkersgrowingaddon.content.block.AscensionWorkbenchBlock;
import com.solvorio.tinkersgrowingaddon.content.block.GrowthWorkbenchBlock;
import com.solvorio.tinkersgrowingaddon.content.block.StatusWorkbenchBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * ModItems registers a BlockItem under each of these ids, so renaming an id here also needs
     * the matching change there.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(
            ForgeRegistries.BLOCKS,
            "tinkersgrowingaddon");


    /**
     * All four blocks use the same properties chain with 2f. Each entry builds its own chain, so
     * changing one does not affect the others.
     */
    public static final RegistryObject<Block> GROWTH_WORKBENCH = BLOCKS.register(
            "growth_workbench",
            ()->new GrowthWorkbenchBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2f).m_60955_()));
    public static final RegistryObject<Block> STATUS_WORKBENCH = BLOCKS.register(
            "status_workbench",
            ()->new StatusWorkbenchBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2f).m_60955_()));
    public static final RegistryObject<Block> ASCENSION_WORKBENCH = BLOCKS.register(
            "ascension_workbench",
            ()->new AscensionWorkbenchBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2f).m_60955_()));
    public static final RegistryObject<Block> ASCENSION_ALTER = BLOCKS.register(
            "ascension_alter",
            ()->new AscensionAlterBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2f).m_60955_()));


    /**
     * This hooks the register onto the bus; until it runs, none of the fields above can be
     * resolved with get().
     */
    public static void register(IEventBus bus){
        BLOCKS.register(bus);
    }
}
