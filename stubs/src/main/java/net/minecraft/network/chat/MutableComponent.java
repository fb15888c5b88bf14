// Stand-in for Minecraft's MutableComponent: a literal text or translation key (with args), a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    @Nullable private final String text;
    @Nullable private final String key;
    private final Object[] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override public Style m_7383_() { return style; }

    public MutableComponent m_130948_(Style s) { style = s; return this; }
    public MutableComponent m_130938_(UnaryOperator<Style> op) { style = op.apply(style); return this; }
    public MutableComponent m_130940_(ChatFormatting f) { style = style.applyFormat(f); return this; }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }

    @Override public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(text, key, args);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    @Override public void visit(Style parent, BiConsumer<Style, String> out) {
        Style mine = style.applyTo(parent);
        if (text != null) out.accept(mine, text);
        else visitTranslated(mine, out);
        for (Component c : siblings) c.visit(mine, out);
    }

    /** Fills only %s, %n$s and %%, as the game does; any other placeholder or a missing argument shows the template as written. */
    private void visitTranslated(Style mine, BiConsumer<Style, String> out) {
        // The template is parsed again on every visit, while Minecraft's translatable contents
        // cache the parsed parts until the language changes.
        String format = Language.getInstance().getOrDefault(key);
        List<Object> parts = new ArrayList<>();
        Matcher m = ARG.matcher(format);
        int last = 0, next = 0;
        while (m.find()) {
            if (m.start() > last) parts.add(format.substring(last, m.start()));
            last = m.end();
            if (m.group(0).equals("%%")) { parts.add("%"); continue; }
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (!m.group(2).equals("s") || i < 0 || i >= args.length) { out.accept(mine, format); return; }
            parts.add(args[i] instanceof Component c ? c : String.valueOf(args[i]));
        }
        if (last < format.length()) parts.add(format.substring(last));
        for (Object part : parts) {
            if (part instanceof Component c) c.visit(mine, out);
            else out.accept(mine, (String) part);
        }
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
                && Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }
    @Override public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), style, siblings); }
    /**
     * This gives the plain text, whereas Minecraft's toString shows the contents, style and
     * siblings in a structured form.
     */
    @Override public String toString() { return getString(); }
}
