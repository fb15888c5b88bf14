// Stand-in for TC's ModuleHookMap: the hook instances of a modifier by hook; an absent hook answers its neutral default.
package slimeknights.tconstruct.library.module;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModuleHookMap {
    private final Map<ModuleHook<?>, List<Object>> modules;
    private final Map<ModuleHook<?>, Object> merged = new IdentityHashMap<>();

    private ModuleHookMap(Map<ModuleHook<?>, List<Object>> modules) {
        this.modules = modules;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(ModuleHook<T> hook) {
        return (T) merged.computeIfAbsent(hook, h -> {
            List<T> list = new ArrayList<>();
            for (Object o : modules.getOrDefault(hook, List.of()))
                list.add(hook.cast(o));
            return hook.merge(list);
        });
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<ModuleHook<?>, List<Object>> modules = new LinkedHashMap<>();

        public <H, T extends H> Builder addHook(T object, ModuleHook<H> hook) {
            if (!hook.isValid(object))
                throw new IllegalArgumentException(object + " does not implement " + hook);
            modules.computeIfAbsent(hook, h -> new ArrayList<>()).add(object);
            return this;
        }

        /** Adds a module under each of its default hooks; a default hook it does not implement is refused. */
        @SuppressWarnings("unchecked")
        public Builder addModule(HookProvider module) {
            for (ModuleHook<?> hook : module.getDefaultHooks())
                addHook(module, (ModuleHook<Object>) hook);
            return this;
        }

        public ModuleHookMap build() {
            Map<ModuleHook<?>, List<Object>> copy = new LinkedHashMap<>();
            modules.forEach((k, v) -> copy.put(k, List.copyOf(v)));
            return new ModuleHookMap(copy);
        }
    }
}
