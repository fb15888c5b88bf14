// Stand-in for Minecraft's ListTag: an ordered list of tags.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override public Tag get(int i) { return list.get(i); }
    /**
     * Mixed types are accepted here; Minecraft's rejects a tag unlike the list's element type.
     */
    @Override public void add(int i, Tag t) { list.add(i, t); }
    @Override public int size() { return list.size(); }

    public CompoundTag m_128728_(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public String getString(int i) { return i >= 0 && i < size() ? get(i).getAsString() : ""; }
    public byte getElementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }

    @Override public ListTag copy() {
        ListTag l = new ListTag();
        for (Tag t : list) l.add(t.copy());
        return l;
    }
    @Override public byte getId() { return TAG_LIST; }
}
