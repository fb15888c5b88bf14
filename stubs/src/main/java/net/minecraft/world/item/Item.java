// Stand-in for Minecraft's Item: an item type with stack size, rarity and its registry-derived name.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** Block -> its BlockItem, filled by BlockItem's constructor. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    private final Rarity rarity;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.rarity = properties.rarity;
    }

    @Override public Item asItem() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    public Rarity getRarity() { return rarity; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.m_135815_().replace('/', '.');
    }

    public MutableComponent m_41466_() { return Component.m_237115_(getDescriptionId()); }
    /** The stack's display name; items may override. */
    public Component getName(ItemStack stack) { return m_41466_(); }
    public ItemStack m_7968_() { return new ItemStack(this); }
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}
    public boolean m_5812_(ItemStack stack) { return stack.hasTag() && stack.m_41783_().contains("Enchantments"); }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        // Gives the full namespaced id, where the game's Item gives only the path.
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        Rarity rarity = Rarity.COMMON;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41497_(Rarity r) { rarity = r; return this; }
    }
}
