// Stand-in for Minecraft's ExperienceOrb: an entity carrying an amount of experience.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public int f_20770_;

    public ExperienceOrb(Level level, int value) {
        super(level);
        f_20770_ = value;
    }

    public int m_20801_() { return f_20770_; }
}
