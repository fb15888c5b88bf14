// Stand-in for Minecraft's TextColor: an RGB text colour.
package net.minecraft.network.chat;

public record TextColor(int value) {
    public static TextColor m_131266_(int rgb) { return new TextColor(rgb & 0xFFFFFF); }
    public int getValue() { return value; }
    /**
     * Always prints #RRGGBB; Minecraft prints the name for ChatFormatting colours.
     */
    @Override public String toString() { return String.format("#%06X", value); }
}
