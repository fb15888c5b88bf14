// Stand-in for Minecraft's Items: a few vanilla items, registered under "minecraft:*" by bootstrap().
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item DIAMOND = new Item(new Item.Properties());
    public static final Item GOLD_INGOT = new Item(new Item.Properties());
    public static final Item STICK = new Item(new Item.Properties());
    private static boolean done;

    static { Item.BY_BLOCK.put(Blocks.AIR, AIR); }

    /** Registers the vanilla blocks, fluids and items; the host calls it before mod registration. Idempotent. */
    public static synchronized void bootstrap() {
        if (done) return;
        done = true;
        Blocks.bootstrap();
        Fluids.bootstrap();
        reg("air", AIR);
        reg("diamond", DIAMOND);
        reg("gold_ingot", GOLD_INGOT);
        reg("stick", STICK);
    }

    private static void reg(String name, Item item) { ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item); }
}
