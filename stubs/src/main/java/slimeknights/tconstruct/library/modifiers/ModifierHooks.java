// Stand-in for TC's ModifierHooks: the hook types a modifier can answer, each with a neutral default and a merger.
package slimeknights.tconstruct.library.modifiers;

import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;

import slimeknights.tconstruct.library.modifiers.hook.behavior.RepairFactorModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.behavior.ToolDamageModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.build.ToolStatsModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.build.VolatileDataModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeHitModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.interaction.GeneralInteractionModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.interaction.InventoryTickModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.mining.BlockBreakModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.ranged.ProjectileLaunchModifierHook;
import slimeknights.tconstruct.library.module.ModuleHook;

public final class ModifierHooks {
    private ModifierHooks() {
    }

    public static final ModuleHook<VolatileDataModifierHook> VOLATILE_DATA = register("volatile_data", VolatileDataModifierHook.class,
            (c, m, d) -> {}, l -> (c, m, d) -> l.forEach(h -> h.addVolatileData(c, m, d)));
    public static final ModuleHook<ToolStatsModifierHook> TOOL_STATS = register("tool_stats", ToolStatsModifierHook.class,
            (c, m, b) -> {}, l -> (c, m, b) -> l.forEach(h -> h.addToolStats(c, m, b)));
    public static final ModuleHook<BlockBreakModifierHook> BLOCK_BREAK = register("block_break", BlockBreakModifierHook.class,
            (t, m, c) -> {}, l -> (t, m, c) -> l.forEach(h -> h.afterBlockBreak(t, m, c)));
    public static final ModuleHook<MeleeHitModifierHook> MELEE_HIT = register("melee_hit", MeleeHitModifierHook.class,
            (t, m, c, d) -> {}, l -> (t, m, c, d) -> l.forEach(h -> h.afterMeleeHit(t, m, c, d)));
    public static final ModuleHook<ProjectileLaunchModifierHook> PROJECTILE_LAUNCH = register("projectile_launch", ProjectileLaunchModifierHook.class,
            (t, m, s, p, a, d, pr) -> {}, l -> (t, m, s, p, a, d, pr) -> l.forEach(h -> h.onProjectileLaunch(t, m, s, p, a, d, pr)));
    public static final ModuleHook<ToolDamageModifierHook> TOOL_DAMAGE = register("tool_damage", ToolDamageModifierHook.class,
            (t, m, a, h) -> a, l -> (t, m, a, h) -> {
                for (ToolDamageModifierHook hook : l)
                    a = hook.onDamageTool(t, m, a, h);
                return a;
            });
    public static final ModuleHook<RepairFactorModifierHook> REPAIR_FACTOR = register("repair_factor", RepairFactorModifierHook.class,
            (t, m, f) -> f, l -> (t, m, f) -> {
                for (RepairFactorModifierHook hook : l)
                    f = hook.getRepairFactor(t, m, f);
                return f;
            });
    public static final ModuleHook<InventoryTickModifierHook> INVENTORY_TICK = register("inventory_tick", InventoryTickModifierHook.class,
            (t, m, w, h, i, s, c, st) -> {}, l -> (t, m, w, h, i, s, c, st) -> l.forEach(x -> x.onInventoryTick(t, m, w, h, i, s, c, st)));
    public static final ModuleHook<GeneralInteractionModifierHook> GENERAL_INTERACT = register("general_interact", GeneralInteractionModifierHook.class,
            (t, m, p, h) -> InteractionResult.PASS, l -> (t, m, p, h) -> {
                for (GeneralInteractionModifierHook hook : l) {
                    InteractionResult result = hook.onToolUse(t, m, p, h);
                    if (result != InteractionResult.PASS)
                        return result;
                }
                return InteractionResult.PASS;
            });

    private static <T> ModuleHook<T> register(String name, Class<T> filter, T defaultInstance, Function<List<T>, T> merger) {
        return new ModuleHook<>(new ResourceLocation("tconstruct", name), filter, defaultInstance, merger);
    }
}
