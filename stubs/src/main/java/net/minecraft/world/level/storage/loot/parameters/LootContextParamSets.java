// Stand-in for Minecraft's LootContextParamSets: the loot context kinds.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81421_ = new LootContextParamSet("block");
}
