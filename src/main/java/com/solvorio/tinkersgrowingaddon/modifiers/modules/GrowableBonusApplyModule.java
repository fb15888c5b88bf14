/*
 * Adds stat bonuses from status perks to a tool whenever its stats are built. The enum's single
 * instance is its own loader and registers only the tool-stats hook. addToolStats takes every
 * StatusPerk from the registry, asks each one for its target stat and for its bonus on this tool,
 * and adds that bonus to the stats builder.
 */
package com.solvorio.tinkersgrowingaddon.modifiers.modules;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.stat.StatusPerk;

import java.util.List;

import slimeknights.mantle.data.loadable.record.RecordLoadable;
import slimeknights.mantle.data.loadable.record.SingletonLoader;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.build.ToolStatsModifierHook;
import slimeknights.tconstruct.library.modifiers.modules.ModifierModule;
import slimeknights.tconstruct.library.module.HookProvider;
import slimeknights.tconstruct.library.module.ModuleHook;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.ModifierStatsBuilder;

public enum GrowableBonusApplyModule implements ModifierModule, ToolStatsModifierHook {
    INSTANCE;

    public static final RecordLoadable<GrowableBonusApplyModule> LOADER = new SingletonLoader<>(INSTANCE);
    private static final List<ModuleHook<?>> DEFAULT_HOOKS = HookProvider.defaultHooks(
            ModifierHooks.TOOL_STATS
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
    public void addToolStats(IToolContext context, ModifierEntry modifier, ModifierStatsBuilder builder) {
        // Each perk feeds one float stat, and the perk works out its bonus from the tool context,
        // so a perk yielding 0.5 adds 0.5 to its stat. A zero bonus, or a stat the item does not
        // support, is skipped and leaves the builder untouched.
        for (StatusPerk perk : PerkRegistry.getAbstracted(StatusPerk.class)) {
            FloatToolStat status = perk.getTargetStat();
            float bonus = perk.getEffectiveBonus(context);
            if (bonus != 0 && status.supports(context.getItem())) {
                status.add(builder, bonus);
            }
        }
    }
}
