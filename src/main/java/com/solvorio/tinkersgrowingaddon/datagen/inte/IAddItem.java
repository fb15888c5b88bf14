/*
 * Contract for item definitions that register their item into a given deferred register and then
 * describe its model to ItemTextureProvider.
 */
package com.solvorio.tinkersgrowingaddon.datagen.inte;

import com.solvorio.tinkersgrowingaddon.datagen.ItemTextureProvider;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public interface IAddItem {
    RegistryObject<Item> registerItem(DeferredRegister<Item> registry);
    void provideTextureInfo(ItemTextureProvider provider);
}
