/*
 * Turns tool use into growth experience through GrowthLogic.gainXp. A broken block or a launched
 * projectile is worth one point. Damage dealt by melee or launcher hits, and damage taken, is
 * truncated to whole points. The enum's single instance is its own loader, and its default hooks
 * are block break, melee hit and projectile launch. Each handler only works out the amount and the
 * entity to credit, and leaves all bookkeeping to GrowthLogic.
 */
package com.solvorio.tinkersgrowingaddon.modifiers.modules;

import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthLogic;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;

import slimeknights.mantle.data.loadable.record.RecordLoadable;
import slimeknights.mantle.data.loadable.record.SingletonLoader;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.armor.OnAttackedModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeHitModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.mining.BlockBreakModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.ranged.LauncherHitModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.ranged.ProjectileLaunchModifierHook;
import slimeknights.tconstruct.library.modifiers.modules.ModifierModule;
import slimeknights.tconstruct.library.module.HookProvider;
import slimeknights.tconstruct.library.module.ModuleHook;
import slimeknights.tconstruct.library.tools.context.EquipmentContext;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.context.ToolHarvestContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;

public enum GrowableGainXpModule implements ModifierModule,
        BlockBreakModifierHook,
        MeleeHitModifierHook,
        ProjectileLaunchModifierHook,
        LauncherHitModifierHook,
        OnAttackedModifierHook {
    INSTANCE;

    public static final RecordLoadable<GrowableGainXpModule> LOADER = new SingletonLoader<>(INSTANCE);
    private static final List<ModuleHook<?>> DEFAULT_HOOKS = HookProvider.defaultHooks(
            ModifierHooks.BLOCK_BREAK,
            ModifierHooks.MELEE_HIT,
            ModifierHooks.PROJECTILE_LAUNCH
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
    public void afterBlockBreak(IToolStackView tool, ModifierEntry modifier, ToolHarvestContext context) {
        // Every harvested block is worth exactly one point, whatever the block.
        GrowthLogic.gainXp(tool, 1, context.getPlayer());
    }

    @Override
    public void afterMeleeHit(IToolStackView tool, ModifierEntry modifier, ToolAttackContext context, float damageDealt) {
        // The int cast truncates, so 3.7 damage gives 3 points, while 0.5 damage passes this check
        // but gives 0.
        if (damageDealt > 0) {
            GrowthLogic.gainXp(tool, (int) damageDealt, context.getPlayerAttacker());
        }
    }

    @Override
    public void onProjectileLaunch(IToolStackView tool, ModifierEntry modifier, LivingEntity shooter, Projectile projectile, @Nullable AbstractArrow arrow, ModDataNBT persistentData, boolean primary) {
        // A shooter that is not a player is passed on as null, so the launch still reports one
        // point to gainXp with no player attached.
        Player player = shooter instanceof Player p ? p : null;
        GrowthLogic.gainXp(tool, 1, player);
    }


    @Override
    public void onLauncherHitEntity(IToolStackView tool, ModifierEntry modifier, Projectile projectile, LivingEntity attacker, Entity target, LivingEntity livingTarget, float damageDealt) {
        // Unlike the melee hook, there is no positive-damage check here, so the truncated damage,
        // which may be 0, goes straight to gainXp together with the attacker.
        GrowthLogic.gainXp(tool, (int) damageDealt, attacker);
    }

    @Override
    public void onAttacked(IToolStackView tool, ModifierEntry modifier, EquipmentContext context, EquipmentSlot slotType, DamageSource source, float amount, boolean isDirectDamage) {
        // Only positive incoming damage counts, and it is truncated the same way, so 2.9 becomes 2
        // points credited to the wearer or holder.
        if (amount > 0) {
            int xp = (int) amount;
            LivingEntity e = context.getEntity();
            // armor always gains, other slots only while the item is in use
            if (slotType.m_254934_()) {
                GrowthLogic.gainXp(tool, xp, e);
            } else if (e.m_21254_()) {
                GrowthLogic.gainXp(tool, xp, e);
            }
        }
    }

}
