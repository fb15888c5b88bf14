// Stand-in for Minecraft's LootTableSubProvider: hands out loot tables (as their JSON) by id.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;
import java.util.function.BiConsumer;
import net.minecraft.resources.ResourceLocation;

public interface LootTableSubProvider {
    void generate(BiConsumer<ResourceLocation, JsonObject> output);
}
