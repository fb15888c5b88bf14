// Stand-in for Minecraft's RandomSource: a random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_();
    int m_188503_(int bound);

    static RandomSource create() {
        // This is backed by java.util.Random rather than Minecraft's LegacyRandomSource.
        Random r = new Random();
        return new RandomSource() {
            public float m_188501_() { return r.nextFloat(); }
            public int m_188503_(int bound) { return r.nextInt(bound); }
        };
    }
}
