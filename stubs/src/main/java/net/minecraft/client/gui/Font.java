// Stand-in for Minecraft's Font: a fixed-width font, 6 px per character and 9 px per line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int f_92710_ = 9;
    public final int f_92713_ = 9;

    /**
     * Every character is 6 px wide here, whereas the game's glyph widths vary.
     */
    public int m_92895_(String text) { return text.length() * CHAR_WIDTH; }

    public int m_92852_(Component text) { return m_92895_(text.getString()); }

    /** The longest prefix of text no wider than maxWidth. */
    public String m_92834_(String text, int maxWidth) {
        int n = Math.max(0, Math.min(text.length(), maxWidth / CHAR_WIDTH));
        return text.substring(0, n);
    }
}
