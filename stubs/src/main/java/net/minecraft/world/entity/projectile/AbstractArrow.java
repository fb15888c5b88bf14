// Stand-in for Minecraft's AbstractArrow: an arrow projectile with base damage.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

public class AbstractArrow extends Projectile {
    /**
     * No getter reads this back, unlike Minecraft's getBaseDamage.
     */
    private double baseDamage = 2;

    public AbstractArrow(Level level) { super(level); }

    public void setBaseDamage(double d) { baseDamage = d; }
}
