// Stand-in for Minecraft's Blocks: a few vanilla blocks, registered under "minecraft:*" by bootstrap().
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_().m_60955_());
    public static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.5f));

    /** Called by Items.bootstrap(). */
    public static void bootstrap() {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", "air"), AIR);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", "stone"), STONE);
    }
}
