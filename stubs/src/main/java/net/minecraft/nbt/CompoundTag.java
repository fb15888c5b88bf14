// Stand-in for Minecraft's CompoundTag: a map of named tags with typed getters (zero/empty when absent).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean contains(String key, int type) { Tag t = tags.get(key); return t != null && t.getId() == type; }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public Tag m_128473_(String key) { return tags.remove(key); }

    public void m_128405_(String key, int v) { m_128365_(key, IntTag.valueOf(v)); }
    public void m_128356_(String key, long v) { m_128365_(key, LongTag.valueOf(v)); }
    public void m_128379_(String key, boolean v) { m_128365_(key, ByteTag.valueOf((byte) (v ? 1 : 0))); }
    public void m_128385_(String key, int[] v) { m_128365_(key, new IntArrayTag(v)); }
    public void m_128359_(String key, String v) { m_128365_(key, StringTag.valueOf(v)); }
    public void putFloat(String key, float v) { m_128365_(key, FloatTag.valueOf(v)); }

    private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }
    public int m_128451_(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsInt(); }
    public long m_128454_(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsLong(); }
    public boolean m_128471_(String key) { NumericTag n = num(key); return n != null && n.getAsByte() != 0; }
    public int[] m_128465_(String key) { return tags.get(key) instanceof IntArrayTag t ? t.getAsIntArray() : new int[0]; }
    public float getFloat(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsFloat(); }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type)) return l;
        return new ListTag();
    }

    @Override public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.m_128365_(k, v.copy()));
        return c;
    }
    @Override public byte getId() { return TAG_COMPOUND; }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Keys are written bare even when they need quotes, unlike Minecraft's text form, which quotes
     * them.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
}
