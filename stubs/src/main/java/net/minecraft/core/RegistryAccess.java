// Stand-in for Minecraft's RegistryAccess: the handle to the world's registries (Forge's registries serve lookups here).
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
