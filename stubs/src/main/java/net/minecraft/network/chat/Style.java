// Stand-in for Minecraft's Style: a component's colour and text formats; unset values inherit from the parent.
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public record Style(@Nullable TextColor color, @Nullable Boolean bold, @Nullable Boolean italic,
                    @Nullable Boolean underlined, @Nullable Boolean strikethrough, @Nullable Boolean obfuscated) {
    public static final Style EMPTY = new Style(null, null, null, null, null, null);

    @Nullable public TextColor getColor() { return color; }
    public boolean isEmpty() { return equals(EMPTY); }

    public Style m_131148_(@Nullable TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated); }
    public Style m_178520_(int rgb) { return m_131148_(TextColor.m_131266_(rgb)); }

    public Style applyFormat(ChatFormatting f) {
        return switch (f) {
            case BOLD -> new Style(color, true, italic, underlined, strikethrough, obfuscated);
            case ITALIC -> new Style(color, bold, true, underlined, strikethrough, obfuscated);
            case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
            case RESET -> EMPTY;
            default -> m_131148_(TextColor.m_131266_(f.getColor()));
        };
    }

    /** This style with unset values taken from the parent. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough, obfuscated != null ? obfuscated : parent.obfuscated);
    }
}
