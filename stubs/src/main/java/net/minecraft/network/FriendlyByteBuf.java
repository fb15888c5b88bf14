// Stand-in for Minecraft's FriendlyByteBuf: a netty ByteBuf with the game's encodings (VarInt, UTF, positions, ids).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public int readableBytes() { return buf.readableBytes(); }

    public FriendlyByteBuf writeInt(int v) { buf.writeInt(v); return this; }
    public int readInt() { return buf.readInt(); }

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
        // Only checks the length against the readable bytes; Minecraft's also caps it at 32767
        // characters and throws DecoderException.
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
}
