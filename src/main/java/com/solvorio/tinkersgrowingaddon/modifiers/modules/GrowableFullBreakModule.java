/*
 * Fires the full-break workers once when a hit uses up a tool's remaining durability, and re-arms
 * them when the tool is back at zero damage. A ready flag kept in the tool's data links the two
 * branches. The zero-damage branch sets the flag. The break branch clears it inside the info
 * compound, passes that compound to each IFullBreakWork worker, then writes it back to the tool.
 */
package com.solvorio.tinkersgrowingaddon.modifiers.modules;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtFullBreak;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IFullBreakWork;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.mantle.data.loadable.record.RecordLoadable;
import slimeknights.mantle.data.loadable.record.SingletonLoader;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.behavior.ToolDamageModifierHook;
import slimeknights.tconstruct.library.modifiers.modules.ModifierModule;
import slimeknights.tconstruct.library.module.HookProvider;
import slimeknights.tconstruct.library.module.ModuleHook;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public enum GrowableFullBreakModule implements ModifierModule, ToolDamageModifierHook {
    INSTANCE;

    public static final RecordLoadable<GrowableFullBreakModule> LOADER = new SingletonLoader<>(INSTANCE);
    private static final List<ModuleHook<?>> DEFAULT_HOOKS = HookProvider.defaultHooks(
            ModifierHooks.TOOL_DAMAGE
    );

    @Override
    public List<ModuleHook<?>> getDefaultHooks() {
        return DEFAULT_HOOKS;
    }

    @Override
    public RecordLoadable<? extends ModifierModule> getLoader() {
        return LOADER;
    }

    @Override
    public Integer getPriority() {
        // The low priority of -100 places this hook behind modifiers with higher priority in the
        // tool-damage chain.
        return -100;
    }

    @Override
    public int onDamageTool(IToolStackView tool, ModifierEntry modifier, int amount, @Nullable LivingEntity holder) {
        // At zero damage the hook only re-arms and returns, so even a hit big enough to break a
        // fully repaired tool does not fire the workers.
        if (tool.getDamage() == 0) {// refresh
            ToolNbtFullBreak.setReady(tool, true);
            return amount;
        }
        // For example, with 5 durability left, an incoming amount of 5 or more triggers the
        // workers if the flag is still set. Clearing the flag stops repeat triggers until the tool
        // is back at zero damage.
        if (amount >= tool.getCurrentDurability() && ToolNbtFullBreak.getReady(tool)) {
            CompoundTag info = ToolNbtFullBreak.getFullBreakInfo(tool);
            ToolNbtFullBreak.setReady(info, false);
            for (IFullBreakWork worker : PerkRegistry.getEventWorkers(IFullBreakWork.class)) {
                worker.onFullBreak(tool, holder, info);
            }
            ToolNbtFullBreak.setFullBreakInfo(tool, info);
        }
        // The damage amount is always passed on unchanged, so this module never alters how much
        // damage the tool takes.
        return amount;
    }

}
