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
    protected final String modid;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, ItemModelBuilder> generatedModels = new LinkedHashMap<>();

    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    /** The builder for item model "name" (under item/ unless it names its own folder), made on first use. */
    public ItemModelBuilder getBuilder(String name) {
        ResourceLocation loc = name.contains(":") ? new ResourceLocation(name) : modLoc(name.contains("/") ? name : "item/" + name);
        return generatedModels.computeIfAbsent(loc, l -> new ItemModelBuilder(l, existingFileHelper));
    }

    /** A model of the given parent; a parent without namespace is vanilla's. */
    public ItemModelBuilder withExistingParent(String name, String parent) {
        return getBuilder(name).parent(parent.contains(":") ? new ResourceLocation(parent) : mcLoc(parent));
    }

    public ResourceLocation modLoc(String path) { return new ResourceLocation(modid, path); }

    public ResourceLocation mcLoc(String path) { return new ResourceLocation("minecraft", path); }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        generatedModels.clear();
        registerModels();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        for (ItemModelBuilder model : generatedModels.values()) {
            ResourceLocation loc = model.getLocation();
            writes.add(DataProvider.saveStable(cache, model.toJson(), output.getOutputFolder(PackOutput.Target.RESOURCE_PACK)
                    .resolve(loc.getNamespace()).resolve("models").resolve(loc.m_135815_() + ".json")));
        }
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() { return "Item Models: " + modid; }
}
