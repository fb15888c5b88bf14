// Stand-in for Minecraft's Registry: only a type marker for registry keys; Forge's registries hold the entries.
package net.minecraft.core;

public interface Registry<T> {
}
