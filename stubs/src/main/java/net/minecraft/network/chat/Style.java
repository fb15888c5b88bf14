// Stand-in for Minecraft's Style: a component's colour and italic flag; unset values inherit from the parent.
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public record Style(@Nullable TextColor color, @Nullable Boolean italic) {
    public static final Style EMPTY = new Style(null, null);

    @Nullable public TextColor getColor() { return color; }

    public Style m_131148_(@Nullable TextColor c) { return new Style(c, italic); }
    public Style m_178520_(int rgb) { return m_131148_(TextColor.m_131266_(rgb)); }

    /**
     * Every format but ITALIC sets a colour here, unlike Minecraft.
     */
    public Style applyFormat(ChatFormatting f) {
        return f == ChatFormatting.ITALIC ? new Style(color, true) : m_131148_(TextColor.m_131266_(f.getColor()));
    }

    /** This style with unset values taken from the parent. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, italic != null ? italic : parent.italic);
    }
}
