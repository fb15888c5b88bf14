// Stand-in for Minecraft's NumericTag: a number tag readable as any numeric type.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();
    public int getAsInt() { return getAsNumber().intValue(); }
    public long getAsLong() { return getAsNumber().longValue(); }
    public float getAsFloat() { return getAsNumber().floatValue(); }
    public byte getAsByte() { return getAsNumber().byteValue(); }
    @Override public Tag copy() { return this; }
    /**
     * Float.equals here makes NaN equal itself and -0.0 unequal to 0.0, unlike Minecraft's ==.
     */
    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber()); }
    @Override public int hashCode() { return getAsNumber().hashCode(); }
    @Override public String toString() { return getAsNumber().toString(); }
}
