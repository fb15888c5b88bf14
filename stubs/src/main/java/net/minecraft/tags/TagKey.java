// Stand-in for Minecraft's TagKey: a named tag of a registry; the stand-in keeps each tag's members in a static map.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    /**
     * Members are kept here for the whole process; Minecraft takes them from registries.
     */
    private static final Map<TagKey<?>, Set<Object>> CONTENTS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    @SafeVarargs
    public final TagKey<T> add(T... values) {
        Set<Object> set = CONTENTS.computeIfAbsent(this, k -> ConcurrentHashMap.newKeySet());
        for (T v : values) set.add(v);
        return this;
    }

    /** Takes a member out again (a run that tagged an item for a while). */
    public TagKey<T> remove(T value) {
        Set<Object> set = CONTENTS.get(this);
        if (set != null) set.remove(value);
        return this;
    }

    public boolean contains(T value) {
        Set<Object> set = CONTENTS.get(this);
        return set != null && set.contains(value);
    }
}
