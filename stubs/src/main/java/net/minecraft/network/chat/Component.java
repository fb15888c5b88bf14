// Stand-in for Minecraft's Component: styled chat text (literal or translatable) with sibling parts.
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent m_237119_() { return m_237113_(""); }

    Style m_7383_();
    MutableComponent m_6881_();

    /** Visits the text pieces in order, each with its effective style (parent style filling unset values). */
    void visit(Style parent, BiConsumer<Style, String> out);

    /** The plain text, translation keys resolved through Language. */
    default String getString() {
        StringBuilder b = new StringBuilder();
        visit(Style.EMPTY, (s, t) -> b.append(t));
        return b.toString();
    }
}
