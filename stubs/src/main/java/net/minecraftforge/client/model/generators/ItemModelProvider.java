// Stand-in for Forge's ItemModelProvider: builds item models in registerModels() and writes assets/<modid>/models/item/*.json.
package net.minecraftforge.client.model.generators;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final ExistingFileHelper existingFileHelper;
    private final Map<ResourceLocation, ItemModelBuilder> generatedModels = new LinkedHashMap<>();

    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    /** The model item/name of this mod, with a vanilla parent. */
    public ItemModelBuilder withExistingParent(String name, String parent) {
        // Any parent name is accepted here; Forge's withExistingParent first checks through the
        // ExistingFileHelper that the parent model exists and fails otherwise.
        return generatedModels.computeIfAbsent(modLoc("item/" + name), l -> new ItemModelBuilder(l, existingFileHelper))
                .parent(new ResourceLocation("minecraft", parent));
    }

    public ResourceLocation modLoc(String path) { return new ResourceLocation(modid, path); }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        registerModels();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        generatedModels.forEach((loc, model) -> writes.add(DataProvider.saveStable(cache, model.toJson(),
                output.getOutputFolder(PackOutput.Target.RESOURCE_PACK).resolve(loc.getNamespace()).resolve("models").resolve(loc.m_135815_() + ".json"))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    public String getName() { return "Item Models: " + modid; }
}
