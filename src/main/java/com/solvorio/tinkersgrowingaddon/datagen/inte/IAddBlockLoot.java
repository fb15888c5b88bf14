/*
 * Lets a block describe its own loot table to ModBlockLootProvider.
 */
package com.solvorio.tinkersgrowingaddon.datagen.inte;

import com.solvorio.tinkersgrowingaddon.datagen.ModBlockLootProvider;

public interface IAddBlockLoot {
    void generateBlockLootTable(ModBlockLootProvider provider);
}
