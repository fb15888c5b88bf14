// Stand-in for Minecraft's LootTableProvider: writes the sub providers' loot tables to data/<ns>/loot_tables/, checking required ones exist.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final Set<ResourceLocation> requiredTables;
    private final List<SubProviderEntry> subProviders;

    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.output = output;
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
    }

    @Override public CompletableFuture<?> run(CachedOutput cache) {
        Map<ResourceLocation, JsonObject> tables = new LinkedHashMap<>();
        for (SubProviderEntry e : subProviders)
            e.provider().get().generate((id, table) -> {
                JsonObject typed = new JsonObject();
                typed.addProperty("type", "minecraft:" + e.paramSet().name());
                table.entrySet().forEach(m -> typed.add(m.getKey(), m.getValue()));
                if (tables.put(id, typed) != null) throw new IllegalStateException("Duplicate loot table " + id);
            });
        // Throws at the first missing id, and tables are not validated; Minecraft checks each
        // table, logs every problem and only then fails.
        for (ResourceLocation id : requiredTables)
            if (!tables.containsKey(id)) throw new IllegalStateException("Missing built-in table: " + id);
        List<CompletableFuture<?>> writes = new ArrayList<>();
        tables.forEach((id, table) -> writes.add(DataProvider.saveStable(cache, table, output.getOutputFolder(PackOutput.Target.DATA_PACK)
                .resolve(id.getNamespace()).resolve("loot_tables").resolve(id.m_135815_() + ".json"))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override public String getName() { return "Loot Tables"; }

    public record SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
