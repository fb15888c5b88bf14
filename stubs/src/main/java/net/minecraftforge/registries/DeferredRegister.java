// Stand-in for Forge's DeferredRegister: collects named suppliers and registers them when its registry's RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (seenRegisterEvent) throw new IllegalStateException("Cannot register new entries after RegisterEvent: " + name);
        RegistryObject<I> obj = new RegistryObject<>(new ResourceLocation(modid, name));
        if (entries.keySet().stream().anyMatch(o -> o.getId().equals(obj.getId())))
            throw new IllegalArgumentException("Duplicate registration " + obj.getId());
        entries.put(obj, supplier);
        return obj;
    }

    public void register(IEventBus bus) {
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryName().equals(registry.getRegistryName())) return;
        seenRegisterEvent = true;
        entries.forEach((obj, supplier) -> {
            T value = supplier.get();
            registry.register(obj.getId(), value);
            ((RegistryObject<T>) obj).set(value);
        });
    }

    public Collection<RegistryObject<T>> getEntries() {
        Collection<RegistryObject<T>> out = new ArrayList<>();
        for (RegistryObject<? extends T> o : entries.keySet()) out.add(castObj(o));
        return Collections.unmodifiableCollection(out);
    }

    @SuppressWarnings("unchecked")
    private RegistryObject<T> castObj(RegistryObject<? extends T> o) { return (RegistryObject<T>) o; }
}
