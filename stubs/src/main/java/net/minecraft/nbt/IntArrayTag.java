// Stand-in for Minecraft's IntArrayTag: an int array NBT value.
package net.minecraft.nbt;

import java.util.Arrays;

public final class IntArrayTag implements Tag {
    private final int[] value;
    public IntArrayTag(int[] value) { this.value = value; }
    public int[] getAsIntArray() { return value; }
    @Override public Tag copy() { return new IntArrayTag(value.clone()); }
    @Override public byte getId() { return TAG_INT_ARRAY; }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.value, value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
    @Override public String toString() { return "[I;" + Arrays.toString(value).replaceAll("[\\[\\] ]", "") + "]"; }
}
