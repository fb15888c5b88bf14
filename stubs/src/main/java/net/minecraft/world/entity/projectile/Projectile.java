// Stand-in for Minecraft's Projectile: an entity shot by an owner.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    /**
     * No getter; Minecraft's getOwner returns it.
     */
    @Nullable private Entity owner;

    public Projectile(Level level) { super(level); }

    public void setOwner(@Nullable Entity owner) { this.owner = owner; }
}
