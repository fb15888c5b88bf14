/*
 * A tool modifier that blocks repair. It registers itself on the repair factor hook and returns
 * zero, whatever factor earlier hooks produced. Its display name ignores the modifier level, so it
 * shows without a level suffix.
 */
package com.solvorio.tinkersgrowingaddon.modifiers;

import net.minecraft.network.chat.Component;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.behavior.RepairFactorModifierHook;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class AscendedModifier extends Modifier implements RepairFactorModifierHook {
    @Override
    protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
        // Calling super first keeps any hooks the base class registers.
        super.registerHooks(hookBuilder);
        hookBuilder.addHook(this, ModifierHooks.REPAIR_FACTOR);
    }
    @Override
    public Component getDisplayName(int level) {
        return getDisplayName();
    }

    @Override
    public float getRepairFactor(IToolStackView tool, ModifierEntry modifier, float factor) {
        return 0;
    }
}
