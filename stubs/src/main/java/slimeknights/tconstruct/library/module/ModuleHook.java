// Stand-in for TC's ModuleHook: a named hook type with its interface, a neutral default and a way to merge several.
package slimeknights.tconstruct.library.module;

import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public class ModuleHook<T> {
    private final ResourceLocation name;
    private final Class<T> filter;
    private final T defaultInstance;
    private final Function<List<T>, T> merger;

    /** merger joins several instances into one (e.g. call each, or chain a value through each). */
    public ModuleHook(ResourceLocation name, Class<T> filter, T defaultInstance, Function<List<T>, T> merger) {
        this.name = name;
        this.filter = filter;
        this.defaultInstance = defaultInstance;
        this.merger = merger;
    }

    public boolean isValid(Object object) {
        return filter.isInstance(object);
    }

    public T cast(Object object) {
        return filter.cast(object);
    }

    public T merge(List<T> list) {
        if (list.isEmpty())
            return defaultInstance;
        return list.size() == 1 ? list.get(0) : merger.apply(List.copyOf(list));
    }

    @Override
    public String toString() {
        return "ModuleHook{" + name + "}";
    }
}
