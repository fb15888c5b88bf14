/*
 * Runs the data generator into a temporary folder and checks what it wrote: eight files in all,
 * en_us and ja_jp language files that keep every entry of the checked-in files and add each perk's
 * name, description and preview text for that locale, item models for the two cores whose layer0
 * texture exists on the classpath, and one loot table per registered block whose first entry names
 * that block.
 */
package com.solvorio.tinkersgrowingaddon.datagen;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.registry.ModBlocks;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.data.loading.DatagenModLoader;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataRunTest {
    /**
     * Parses a whole file as one JSON object; a file whose top level is not an object throws and
     * fails the test.
     */
    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /**
     * A null value means there is no text for that locale, so the key is not checked; otherwise a
     * missing key compares as null and the failure message is the key.
     */
    private static void has(JsonObject lang, String key, String value) {
        if (value != null) assertEquals(value, lang.has(key) ? lang.get(key).getAsString() : null, key);
    }

    @Test
    void dataRunWritesLanguagesModelsAndLootTables(@TempDir Path out) throws IOException {
        // Counts every file the run wrote, so adding or removing a generated file changes this
        // number.
        assertEquals(8, DatagenModLoader.runDatagen(out).written().size());
        Path assets = out.resolve("assets/tinkersgrowingaddon");
        for (String locale : List.of("en_us", "ja_jp")) {
            JsonObject lang = read(assets.resolve("lang/" + locale + ".json"));
            // Each entry of the checked-in language file must appear with the same value in the
            // generated one, so generation keeps hand-written keys.
            for (Map.Entry<String, JsonElement> e : read(Path.of("src/main/resources/assets/tinkersgrowingaddon/lang/" + locale + ".json")).entrySet())
                has(lang, e.getKey(), e.getValue().getAsString());
            for (PerkBase perk : PerkRegistry.getAllPerks()) {
                has(lang, perk.getDisplayNameKey(), perk.getLocaledName(locale));
                has(lang, perk.getDescriptionKey(), perk.getLocaleDescription(locale));
                has(lang, perk.getPreviewKey(), perk.getLocalePreview(locale));
            }
            assertTrue(lang.has("item.tinkersgrowingaddon.ascender_core") && lang.has("item.tinkersgrowingaddon.critical_core"));
        }
        for (String core : List.of("ascender_core", "critical_core")) {
            JsonObject model = read(assets.resolve("models/item/" + core + ".json"));
            ResourceLocation texture = new ResourceLocation(model.getAsJsonObject("textures").get("layer0").getAsString());
            assertEquals("tinkersgrowingaddon:item/" + core, texture.toString());
            // The model's texture is looked up as a PNG on the test classpath, so a model that
            // points at an absent texture fails here.
            assertNotNull(getClass().getResource("/assets/tinkersgrowingaddon/textures/" + texture.m_135815_() + ".png"));
        }
        for (RegistryObject<?> block : ModBlocks.BLOCKS.getEntries()) {
            JsonObject table = read(out.resolve("data/tinkersgrowingaddon/loot_tables/blocks/" + block.getId().m_135815_() + ".json"));
            // Only the first entry of the first pool is read; any further pools or entries are not
            // checked.
            JsonObject entry = table.getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
            assertEquals(block.getId().toString(), entry.get("name").getAsString()); // drops itself
        }
    }
}
