// Stand-in for Minecraft's Fluids: the vanilla fluids, registered under "minecraft:*" by bootstrap().
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final Fluid LAVA = new Fluid();

    /** Called by Items.bootstrap(). */
    public static void bootstrap() {
        ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", "lava"), LAVA);
    }
}
