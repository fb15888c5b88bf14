/*
 * Declares the mod's items. It adds a BlockItem for each of the four ModBlocks entries under the
 * same ids, plus two core items whose registration is handed to their data objects along with this
 * same ITEMS register.
 */
package com.solvorio.tinkersgrowingaddon.registry;

import com.solvorio.tinkersgrowingaddon.content.item.AscenderCoreData;
import com.solvorio.tinkersgrowingaddon.content.item.SupercriticalCoreData;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,"tinkersgrowingaddon");

    public static final RegistryObject<Item> GROWTH_WORKBENCH_ITEM =
            ITEMS.register("growth_workbench",()->new BlockItem(ModBlocks.GROWTH_WORKBENCH.get(),new Item.Properties()));
    public static final RegistryObject<Item> STATUS_WORKBENCH_ITEM =
            ITEMS.register("status_workbench",()->new BlockItem(ModBlocks.STATUS_WORKBENCH.get(),new Item.Properties()));
    public static final RegistryObject<Item> ASCENSION_WORKBENCH_ITEM =
            ITEMS.register("ascension_workbench",()->new BlockItem(ModBlocks.ASCENSION_WORKBENCH.get(),new Item.Properties()));
    public static final RegistryObject<Item> ASCENSION_ALTER_ITEM =
            ITEMS.register("ascension_alter",()-> new BlockItem(ModBlocks.ASCENSION_ALTER.get(),new Item.Properties()));

    /**
     * registerItem receives this ITEMS register and returns the RegistryObject kept here. The
     * item's id and construction are decided by the data object.
     */
    public static final RegistryObject<Item> ASCENDER_CORE = AscenderCoreData.INSTANCE.registerItem(ITEMS);
    public static final RegistryObject<Item> CRITICAL_CORE = SupercriticalCoreData.INSTANCE.registerItem(ITEMS);

}
