// Stand-in for Forge's ForgeRegistry: insertion-ordered maps from name to value and back.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) { this.name = name; }

    @Override public ResourceLocation getRegistryName() { return name; }

    @Override
    public void register(ResourceLocation key, V value) {
        if (byName.containsKey(key) || byValue.containsKey(value)) throw new IllegalStateException("Duplicate " + name + " entry " + key);
        byName.put(key, value);
        byValue.put(value, key);
    }

    /**
     * An unknown key gives null here, unlike Forge, whose defaulted registries such as items and
     * blocks give their default entry (air) instead.
     */
    @Override public V getValue(ResourceLocation key) { return byName.get(key); }

    @Override public ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override public Collection<V> getValues() { return byName.values(); }
}
