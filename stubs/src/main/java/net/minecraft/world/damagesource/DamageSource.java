// Stand-in for Minecraft's DamageSource: the entity that dealt it directly and the one that caused it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    @Nullable private final Entity direct, causing;

    /**
     * The type is discarded here; Minecraft keeps a damage type.
     */
    public DamageSource(String type, @Nullable Entity direct, @Nullable Entity causing) {
        this.direct = direct;
        this.causing = causing;
    }

    @Nullable public Entity m_7639_() { return causing; }
    @Nullable public Entity m_7640_() { return direct; }
}
