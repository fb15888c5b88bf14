/*
 * Tool modifier of the growth system that registers itself on eight Tinkers' hooks and routes each
 * one through perk levels stored in the tool's persistent data. XP gain from block breaks, melee
 * hits and projectile launches is delegated to singleton modules, as are stat bonuses and the
 * final break check. Damage clamping, fragility, repair scaling, extra slots and periodic perk
 * triggers are computed here. The periodic triggers depend on a clock counter kept in persistent
 * data, which advances once per 200 world ticks.
 */
package com.solvorio.tinkersgrowingaddon.modifiers;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.SlotPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ITickIntervalWork;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.FragilePerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.support.DamageClampPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.support.RepairEfficiencyPerk;
import com.solvorio.tinkersgrowingaddon.modifiers.modules.GrowableBonusApplyModule;
import com.solvorio.tinkersgrowingaddon.modifiers.modules.GrowableFullBreakModule;
import com.solvorio.tinkersgrowingaddon.modifiers.modules.GrowableGainXpModule;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.behavior.RepairFactorModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.behavior.ToolDamageModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.build.ToolStatsModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.build.VolatileDataModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeHitModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.interaction.InventoryTickModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.mining.BlockBreakModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.ranged.ProjectileLaunchModifierHook;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.context.ToolHarvestContext;
import slimeknights.tconstruct.library.tools.nbt.IModDataView;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;
import slimeknights.tconstruct.library.tools.stat.ModifierStatsBuilder;

public class GrowableModifier extends Modifier implements
        VolatileDataModifierHook, BlockBreakModifierHook, MeleeHitModifierHook, ProjectileLaunchModifierHook,
        ToolDamageModifierHook, InventoryTickModifierHook, RepairFactorModifierHook, ToolStatsModifierHook {
    /**
     * These perks are resolved once when the class loads, so the perk registry must already be
     * filled before GrowableModifier is first touched.
     */
    private static final DamageClampPerk DAMAGE_CLAMP = PerkRegistry.getFromClass(DamageClampPerk.class);
    private static final FragilePerk FRAGILE = PerkRegistry.getFromClass(FragilePerk.class);
    private static final RepairEfficiencyPerk REPAIR_EFFICIENCY = PerkRegistry.getFromClass(RepairEfficiencyPerk.class);

    @Override
    protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
        super.registerHooks(hookBuilder);
        hookBuilder.addHook(this, ModifierHooks.VOLATILE_DATA);
        hookBuilder.addHook(this, ModifierHooks.BLOCK_BREAK);
        hookBuilder.addHook(this, ModifierHooks.MELEE_HIT);
        hookBuilder.addHook(this, ModifierHooks.PROJECTILE_LAUNCH);
        hookBuilder.addHook(this, ModifierHooks.TOOL_DAMAGE);
        hookBuilder.addHook(this, ModifierHooks.INVENTORY_TICK);
        hookBuilder.addHook(this, ModifierHooks.REPAIR_FACTOR);
        hookBuilder.addHook(this, ModifierHooks.TOOL_STATS);
    }

    @Override
    public void addVolatileData(IToolContext context, ModifierEntry modifier, ToolDataNBT volatileData) {
        // Perk levels are read from persistent data, which survives tool rebuilds, while the slots
        // are written into volatile data, which is rebuilt each time. A SlotPerk at level n adds n
        // slots of its target type, so level 2 adds two.
        IModDataView data = context.getPersistentData();
        for (SlotPerk perk : PerkRegistry.getAbstracted(SlotPerk.class)) {
            int level = ToolNbtPerks.getPerkLevel(data, perk);
            // A level of 0 or below adds no slots.
            if (level > 0)
                volatileData.addSlots(perk.getTargetSlot(), level);
        }
    }

    @Override
    public void afterBlockBreak(IToolStackView tool, ModifierEntry modifier, ToolHarvestContext context) {
        // The three XP hooks forward their arguments unchanged to the same module, which decides
        // how much growth each action earns.
        GrowableGainXpModule.INSTANCE.afterBlockBreak(tool, modifier, context);
    }

    @Override
    public void afterMeleeHit(IToolStackView tool, ModifierEntry modifier, ToolAttackContext context, float damageDealt) {
        GrowableGainXpModule.INSTANCE.afterMeleeHit(tool, modifier, context, damageDealt);
    }

    @Override
    public void onProjectileLaunch(IToolStackView tool, ModifierEntry modifier, LivingEntity shooter, Projectile projectile, AbstractArrow arrow, ModDataNBT persistentData, boolean primary) {
        GrowableGainXpModule.INSTANCE.onProjectileLaunch(tool, modifier, shooter, projectile, arrow, persistentData, primary);
    }

    @Override
    public int onDamageTool(IToolStackView tool, ModifierEntry modifier, int amount, @Nullable LivingEntity holder) {
        // A clamp level of 0 means the perk is absent, and the amount passes through uncapped.
        int damageClamp = ToolNbtPerks.getPerkLevel(tool, DAMAGE_CLAMP);
        if (damageClamp != 0)
            amount = Math.min(amount, DAMAGE_CLAMP.damageCap(damageClamp));

        // The compound multiply works in float and truncates back to int. For example, 10 damage
        // with a cap of 4 becomes 4, and a rate of 1.3 then gives 5.2, which truncates to 5. A
        // rate below 1 can bring small amounts down to 0.
        amount *= FRAGILE.getFragileAddRate(tool);
        // The full break step runs last, so it judges the damage the tool really takes.
        return GrowableFullBreakModule.INSTANCE.onDamageTool(tool, modifier, amount, holder);
    }

    @Override
    public void onInventoryTick(IToolStackView tool, ModifierEntry modifier, Level level, LivingEntity holder, int itemSlot, boolean isSelected, boolean isCorrectSlot, ItemStack stack) {
        // server side only, once every 200 game ticks
        if (!level.f_46443_ && level.m_46467_() % 200 == 0) {
            ModDataNBT data = tool.getPersistentData();
            // The clock counts 200-tick steps rather than game ticks, so a perk interval of 3
            // fires every 600 game ticks.
            int tick = ToolNbtCommons.getClockTick(data);
            tick += 1;

            for (ITickIntervalWork perk : PerkRegistry.getEventWorkers(ITickIntervalWork.class)) {
                int interval = perk.getIntervalTick(tool);
                // getIntervalTick must return a nonzero value, because tick % 0 throws
                // ArithmeticException.
                if (tick % interval == 0) {
                    perk.runIntervalTrigger(tool, holder);
                }
            }
            // The clock is stored only after every worker has run, so a trigger that reads the
            // clock from the tool's data sees the previous value.
            ToolNbtCommons.setClockTick(data, tick);
        }
    }

    @Override
    public void addToolStats(IToolContext context, ModifierEntry modifier, ModifierStatsBuilder stats){
        // Stat bonuses come from the bonus module, which reads the same context and builder.
        GrowableBonusApplyModule.INSTANCE.addToolStats(context, modifier, stats);
    }

    @Override
    public float getRepairFactor(IToolStackView tool, ModifierEntry modifier, float factor) {
        // An ascended tool returns 0 before any scaling, which matches AscendedModifier and blocks
        // repair entirely.
        if (ToolNbtCommons.getAscended(tool))
            return 0f;
        int repairEffLevel = ToolNbtPerks.getPerkLevel(tool, REPAIR_EFFICIENCY);
        // With no repair efficiency perk, the factor from earlier hooks passes through unchanged.
        if (repairEffLevel == 0)
            return factor;
        // The bonus is a percentage added on top of 1, so a 25 percent bonus turns a factor of 1.0
        // into 1.25, and a factor of 0.8 into 1.0.
        float eff = 1 + REPAIR_EFFICIENCY.bonusPercentage(repairEffLevel) / 100f;
        return factor * eff;
    }
}
