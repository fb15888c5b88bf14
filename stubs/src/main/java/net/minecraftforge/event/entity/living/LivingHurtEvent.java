// Stand-in for Forge's LivingHurtEvent: posted when an entity is about to be hurt, before armour.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingHurtEvent extends LivingEvent {
    /**
     * No setAmount, unlike Forge.
     */
    private final float amount;

    /** The source is part of the host's call; no listener reads it. */
    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.amount = amount;
    }

    public float getAmount() { return amount; }
}
