// Stand-in for TC's Modifier: a registered tool modifier whose hooks (built by registerHooks) the tool's code calls.
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.network.chat.Component;

import slimeknights.tconstruct.library.module.ModuleHook;
import slimeknights.tconstruct.library.module.ModuleHookMap;

public class Modifier {
    public static final int DEFAULT_PRIORITY = 100;
    private final ModuleHookMap hooks;
    private final int color;
    private ModifierId id;

    public Modifier() {
        this(0xFFFFFF);
    }

    /** A modifier shown in the given RGB colour. */
    public Modifier(int color) {
        this.color = color;
        ModuleHookMap.Builder builder = ModuleHookMap.builder();
        registerHooks(builder);
        this.hooks = builder.build();
    }

    /** A modifier whose hooks were built elsewhere (e.g. from JSON modules). */
    protected Modifier(ModuleHookMap hooks, int color) {
        this.hooks = hooks;
        this.color = color;
    }

    protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
    }

    public final <T> T getHook(ModuleHook<T> hook) {
        return hooks.getOrDefault(hook);
    }

    /** Set once when the modifier is registered. */
    public final void setId(ModifierId id) {
        if (this.id != null && !this.id.equals(id))
            throw new IllegalStateException("Modifier " + this.id + " cannot be renamed to " + id);
        this.id = id;
    }

    public ModifierId getId() {
        return id == null ? ModifierManager.EMPTY_ID : id;
    }

    public int getPriority() {
        return DEFAULT_PRIORITY;
    }

    public int getColor() {
        return color;
    }

    public String getTranslationKey() {
        return "modifier." + getId().getNamespace() + "." + getId().m_135815_();
    }

    public Component getDisplayName() {
        return Component.m_237115_(getTranslationKey()).m_130938_(style -> style.m_178520_(getColor()));
    }

    /** The name followed by the level in roman numerals. */
    public Component getDisplayName(int level) {
        return Component.m_237115_(getTranslationKey()).m_130946_(" " + roman(level))
                .m_130938_(style -> style.m_178520_(getColor()));
    }

    public Component getDescription() {
        return Component.m_237115_(getTranslationKey() + ".description");
    }

    static String roman(int number) {
        if (number <= 0 || number >= 4000)
            return Integer.toString(number);
        String[] symbols = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.length; i++)
            for (; number >= values[i]; number -= values[i])
                out.append(symbols[i]);
        return out.toString();
    }
}
