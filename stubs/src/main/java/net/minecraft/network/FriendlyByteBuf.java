// Stand-in for Minecraft's FriendlyByteBuf: a netty ByteBuf with the game's encodings (VarInt, UTF, positions, NBT, items).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public ByteBuf unwrap() { return buf; }
    public int readableBytes() { return buf.readableBytes(); }

    public FriendlyByteBuf writeInt(int v) { buf.writeInt(v); return this; }
    public int readInt() { return buf.readInt(); }
    public FriendlyByteBuf writeBoolean(boolean v) { buf.writeBoolean(v); return this; }
    public boolean readBoolean() { return buf.readBoolean(); }
    public FriendlyByteBuf writeFloat(float v) { buf.writeFloat(v); return this; }
    public float readFloat() { return buf.readFloat(); }

    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            buf.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        buf.writeByte(v);
        return this;
    }

    public int m_130242_() {
        int v = 0, shift = 0;
        byte b;
        do {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            b = buf.readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }

    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 32767 * 3) throw new IllegalArgumentException("String too big");
        m_130130_(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        int len = m_130242_();
        if (len < 0 || len > buf.readableBytes()) throw new IllegalStateException("Bad string length " + len);
        byte[] bytes = new byte[len];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Packs x (26 bits), z (26 bits) and y (12 bits) into one long, as the game does. */
    public FriendlyByteBuf m_130064_(BlockPos p) {
        buf.writeLong(((long) p.x() & 0x3FFFFFFL) << 38 | ((long) p.z() & 0x3FFFFFFL) << 12 | ((long) p.y() & 0xFFFL));
        return this;
    }

    public BlockPos m_130135_() {
        long v = buf.readLong();
        return new BlockPos((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38));
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return m_130070_(id.toString()); }
    public ResourceLocation readResourceLocation() { return new ResourceLocation(m_130277_()); }

    public FriendlyByteBuf writeNbt(@Nullable CompoundTag tag) {
        if (tag == null) buf.writeByte(0);
        else writeTag(tag);
        return this;
    }

    @Nullable public CompoundTag readNbt() {
        byte id = buf.readByte();
        if (id == 0) return null;
        if (id != Tag.TAG_COMPOUND) throw new IllegalStateException("Expected a compound tag, got " + id);
        return (CompoundTag) readPayload(id);
    }

    private void writeTag(Tag t) {
        buf.writeByte(t.getId());
        writePayload(t);
    }

    private void writePayload(Tag t) {
        switch (t.getId()) {
            case Tag.TAG_BYTE -> buf.writeByte(((NumericTag) t).getAsByte());
            case Tag.TAG_INT -> buf.writeInt(((NumericTag) t).getAsInt());
            case Tag.TAG_LONG -> buf.writeLong(((NumericTag) t).getAsLong());
            case Tag.TAG_FLOAT -> buf.writeFloat(((NumericTag) t).getAsFloat());
            case Tag.TAG_DOUBLE -> buf.writeDouble(((NumericTag) t).getAsDouble());
            case Tag.TAG_STRING -> m_130070_(t.getAsString());
            case Tag.TAG_INT_ARRAY -> {
                int[] a = ((IntArrayTag) t).getAsIntArray();
                m_130130_(a.length);
                for (int i : a) buf.writeInt(i);
            }
            case Tag.TAG_LIST -> {
                ListTag l = (ListTag) t;
                m_130130_(l.size());
                for (Tag e : l) writeTag(e);
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag c = (CompoundTag) t;
                m_130130_(c.size());
                for (String k : c.getAllKeys()) {
                    m_130070_(k);
                    writeTag(c.get(k));
                }
            }
            default -> throw new IllegalArgumentException("Unknown tag type " + t.getId());
        }
    }

    private Tag readPayload(byte id) {
        switch (id) {
            case Tag.TAG_BYTE: return ByteTag.valueOf(buf.readByte());
            case Tag.TAG_INT: return IntTag.valueOf(buf.readInt());
            case Tag.TAG_LONG: return LongTag.valueOf(buf.readLong());
            case Tag.TAG_FLOAT: return FloatTag.valueOf(buf.readFloat());
            case Tag.TAG_DOUBLE: return DoubleTag.valueOf(buf.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(m_130277_());
            case Tag.TAG_INT_ARRAY: {
                int[] a = new int[m_130242_()];
                for (int i = 0; i < a.length; i++) a[i] = buf.readInt();
                return new IntArrayTag(a);
            }
            case Tag.TAG_LIST: {
                ListTag l = new ListTag();
                for (int i = m_130242_(); i > 0; i--) l.add(readPayload(buf.readByte()));
                return l;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                for (int i = m_130242_(); i > 0; i--) {
                    String k = m_130277_();
                    c.put(k, readPayload(buf.readByte()));
                }
                return c;
            }
            default: throw new IllegalStateException("Unknown tag type " + id);
        }
    }

    public FriendlyByteBuf writeItem(ItemStack stack) {
        if (stack.m_41619_()) return writeBoolean(false);
        writeBoolean(true);
        writeResourceLocation(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        m_130130_(stack.getCount());
        return writeNbt(stack.getTag());
    }

    public ItemStack readItem() {
        if (!readBoolean()) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(readResourceLocation());
        int count = m_130242_();
        return new ItemStack(item, count, readNbt());
    }
}
