// Stand-in for Minecraft's Entity: something in a level with a position, facing, UUID, air, persistent data and a random.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = RandomSource.create();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private float yRot;
    /**
     * Fixed at 300; Minecraft's changes, for instance while underwater.
     */
    private final int airSupply = 300;
    private boolean removed;

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public RandomSource m_217043_() { return random; }
    /** Forge's per-entity data that survives with the entity. */
    public CompoundTag getPersistentData() { return persistentData; }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    /** Yaw in degrees: 0 looks south, 90 west, 180 north, 270 east. */
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }

    public int m_20146_() { return airSupply; }

    /**
     * Only flags removal; Minecraft also takes it from the level.
     */
    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }

    /** Every equipment stack: hands, then armour. Empty for entities without equipment. */
    public Iterable<ItemStack> m_20158_() { return List.of(); }
    public void m_213846_(Component message) {}
}
