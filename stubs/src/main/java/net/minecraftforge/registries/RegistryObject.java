// Stand-in for Forge's RegistryObject: a named handle filled when its DeferredRegister registers the value.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    void set(T value) { this.value = value; }

    @Override
    public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }

    public ResourceLocation getId() { return id; }
}
