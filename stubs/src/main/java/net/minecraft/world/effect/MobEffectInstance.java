// Stand-in for Minecraft's MobEffectInstance: an active effect on an entity (nothing here applies one; the mod only counts them).
package net.minecraft.world.effect;

/**
 * Holds no effect, duration or amplifier, unlike Minecraft's.
 */
public class MobEffectInstance {}
