// Stand-in for Minecraft's Fluid: a fluid type (its id comes from Forge's FLUIDS registry).
package net.minecraft.world.level.material;

import net.minecraftforge.registries.ForgeRegistries;

public class Fluid {
    @Override public String toString() { return String.valueOf(ForgeRegistries.FLUIDS.getKey(this)); }
}
