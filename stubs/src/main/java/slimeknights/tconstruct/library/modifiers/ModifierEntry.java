// Stand-in for TC's ModifierEntry: a modifier id with a level; the modifier is looked up in ModifierManager.
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.network.chat.Component;

import slimeknights.tconstruct.library.module.ModuleHook;

public class ModifierEntry {
    private final ModifierId id;
    private final int level;

    public ModifierEntry(ModifierId id, int level) {
        this.id = id;
        this.level = level;
    }

    public ModifierId getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public Modifier getModifier() {
        return ModifierManager.getValue(id);
    }

    public <T> T getHook(ModuleHook<T> hook) {
        return getModifier().getHook(hook);
    }

    public Component getDisplayName() {
        return getModifier().getDisplayName(level);
    }
}
