// Stand-in for Minecraft's Direction: the six block faces with their opposite and step.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int stepX, stepY, stepZ;

    Direction(int x, int y, int z) { stepX = x; stepY = y; stepZ = z; }

    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    /** The horizontal direction a viewer with this yaw (degrees, 0 = south, 90 = west) faces. */
    public static Direction fromYRot(double yaw) {
        int i = Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4);
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[i];
    }
}
