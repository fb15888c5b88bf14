// Stand-in for Forge's RegisterEvent: posted on the mod bus once per registry, when its entries are to be registered.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceLocation registryName;

    public RegisterEvent(ResourceLocation registryName) { this.registryName = registryName; }

    public ResourceLocation getRegistryName() { return registryName; }
}
