// Stand-in for Minecraft's LivingEntity: health, active effects, equipment and blocking.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /**
     * Maximum health is a fixed 20 for every entity here, while Minecraft reads it from the
     * max-health attribute.
     */
    private float health, maxHealth = 20;
    /** Whether the entity is raising a shield. */
    public boolean blocking;

    public LivingEntity(Level level) {
        super(level);
        health = maxHealth;
    }

    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(h, maxHealth)); }
    public float getMaxHealth() { return maxHealth; }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    /** Armour stacks, feet to head. */
    public Iterable<ItemStack> m_6168_() {
        return List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS), getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    @Override public Iterable<ItemStack> m_20158_() {
        List<ItemStack> all = new ArrayList<>(List.of(m_21205_(), getItemBySlot(EquipmentSlot.OFFHAND)));
        m_6168_().forEach(all::add);
        return all;
    }

    /**
     * This only reads the field, while Minecraft works out blocking from the item in use and how
     * long it has been raised.
     */
    public boolean m_21254_() { return blocking; }
}
