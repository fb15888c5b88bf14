// Stand-in for Minecraft's BlockLootSubProvider: block loot tables made in generate(), each known block must get one.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    /** Every table made so far, by block. */
    public final Map<Block, JsonObject> tables = new LinkedHashMap<>();

    /**
     * Both arguments are ignored here; Minecraft uses them to drop the explosion condition for
     * resistant items and to leave out disabled blocks.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {}

    protected abstract void m_245660_();

    protected Iterable<Block> getKnownBlocks() { return ForgeRegistries.BLOCKS.getValues(); }

    /** A table dropping the block's own item once, if it survives an explosion. */
    protected void m_245724_(Block block) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", String.valueOf(ForgeRegistries.ITEMS.getKey(block.asItem())));
        JsonArray entries = new JsonArray();
        entries.add(entry);
        JsonObject condition = new JsonObject();
        condition.addProperty("condition", "minecraft:survives_explosion");
        JsonArray conditions = new JsonArray();
        conditions.add(condition);
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0);
        pool.addProperty("bonus_rolls", 0.0);
        pool.add("entries", entries);
        pool.add("conditions", conditions);
        JsonArray pools = new JsonArray();
        pools.add(pool);
        JsonObject table = new JsonObject();
        table.add("pools", pools);
        tables.put(block, table);
    }

    @Override public void generate(BiConsumer<ResourceLocation, JsonObject> output) {
        tables.clear();
        m_245660_();
        // No block is skipped here, unlike Minecraft, which passes over blocks that have no loot
        // table.
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
            JsonObject table = tables.get(block);
            if (table == null) throw new IllegalStateException("Missing loottable '" + id + "' for block " + block);
            output.accept(new ResourceLocation(id.getNamespace(), "blocks/" + id.m_135815_()), table);
        }
        for (Block block : tables.keySet()) {
            boolean known = false;
            for (Block b : getKnownBlocks()) known |= b == block;
            if (!known) throw new IllegalStateException("Created block loot tables for non-blocks: " + ForgeRegistries.BLOCKS.getKey(block));
        }
    }
}
