// Stand-in for Forge's DeferredRegister: collects named suppliers and registers them when its registry's RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> obj = new RegistryObject<>(new ResourceLocation(modid, name));
        // A repeated name is not refused here, unlike Forge, which throws IllegalArgumentException
        // at once; this stub keeps both entries and fails only when the registry refuses the
        // second as the event registers it.
        entries.put((RegistryObject<T>) obj, supplier);
        return obj;
    }

    public void register(IEventBus bus) { bus.addListener(this::addEntries); }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryName().equals(registry.getRegistryName())) return;
        entries.forEach((obj, supplier) -> {
            T value = supplier.get();
            registry.register(obj.getId(), value);
            obj.set(value);
        });
    }

    public Collection<RegistryObject<T>> getEntries() { return List.copyOf(entries.keySet()); }
}
