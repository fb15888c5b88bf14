// Stand-in for Minecraft's Tag: a typed NBT value with an id and a deep copy.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_BYTE = 1, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10,
         TAG_INT_ARRAY = 11;

    Tag copy();
    byte getId();
    default String getAsString() { return toString(); }
}
