// Stand-in for Minecraft's BlockPos: an immutable integer block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public BlockPos relative(Direction d) { return new BlockPos(x + d.stepX, y + d.stepY, z + d.stepZ); }
}
