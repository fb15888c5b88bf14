// Stand-in for Minecraft's MobEffect: a status effect type with its translated name.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public class MobEffect {
    private final String descriptionId;

    public MobEffect(String descriptionId) { this.descriptionId = descriptionId; }

    public Component m_19482_() { return Component.m_237115_(descriptionId); }
    @Override public String toString() { return descriptionId; }
}
