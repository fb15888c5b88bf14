// Stand-in for Forge's ForgeRegistry: insertion-ordered maps from name to value and back.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override public ResourceLocation getRegistryName() { return key.location(); }

    @Override
    public synchronized void register(ResourceLocation name, V value) {
        if (byName.containsKey(name)) throw new IllegalStateException("Duplicate " + getRegistryName() + " entry " + name);
        if (byValue.containsKey(value)) throw new IllegalStateException(getRegistryName() + " value registered twice: " + name + " and " + byValue.get(value));
        byName.put(name, value);
        byValue.put(value, name);
    }

    @Override public boolean containsKey(ResourceLocation name) { return byName.containsKey(name); }

    @Override public V getValue(ResourceLocation name) { return name == null ? null : byName.get(name); }

    @Override public ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override public Collection<V> getValues() { return byName.values(); }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> out = new LinkedHashSet<>();
        byName.forEach((name, value) -> out.add(Map.entry(ResourceKey.create(key, name), value)));
        return out;
    }

    @Override public Iterator<V> iterator() { return getValues().iterator(); }
}
