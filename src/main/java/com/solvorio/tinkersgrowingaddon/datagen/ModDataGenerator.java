package com.solvorio.tinkersgrowingaddon.datagen;

import java.util.List;
import java.util.Set;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds the mod's providers to a data run: both language files and the item models as client
 * data, the block loot tables as server data.
 */
@Mod.EventBusSubscriber(modid = "tinkersgrowingaddon", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModDataGenerator {

    /**
     * The class annotation registers this on the mod bus, which is where the data event is posted.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();

        // includeClient() decides whether these providers run, so a run without client data skips
        // the language files and item models.
        generator.addProvider(event.includeClient(), new LangProvider(output, "en_us"));
        // Each locale gets its own provider, keyed by its language code.
        generator.addProvider(event.includeClient(), new LangProvider(output, "ja_jp"));
        generator.addProvider(event.includeClient(), new ItemTextureProvider(output, existingFileHelper));

        // No table is required beyond the blocks' own, so the required set is empty.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootProvider::new, LootContextParamSets.f_81421_))));
    }
}
