// Stand-in for Forge's RegisterEvent: posted on the mod bus once per registry, when its entries are to be registered.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final IForgeRegistry<?> forgeRegistry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, IForgeRegistry<?> forgeRegistry) {
        this.registryKey = registryKey;
        this.forgeRegistry = forgeRegistry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }

    public ResourceLocation getRegistryName() { return registryKey.location(); }

    /** The Forge registry being filled, or null for a registry Forge does not hold (e.g. tconstruct:modifiers). */
    public IForgeRegistry<?> getForgeRegistry() { return forgeRegistry; }
}
