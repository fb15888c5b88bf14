// Stand-in for TC's ToolDamageUtil: damaging a tool through the TOOL_DAMAGE hooks and repairing it.
package slimeknights.tconstruct.library.tools.helper;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public final class ToolDamageUtil {
    private ToolDamageUtil() {
    }

    /**
     * Damages the tool: the amount runs through each modifier's TOOL_DAMAGE hook in list order, then is added to the
     * damage (capped at the durability). Returns true when the tool is broken afterwards.
     */
    public static boolean damage(IToolStackView tool, int amount, @Nullable LivingEntity entity, @Nullable ItemStack stack) {
        if (amount <= 0 || tool.isBroken())
            return false;
        for (ModifierEntry entry : tool.getModifierList())
            amount = entry.getHook(ModifierHooks.TOOL_DAMAGE).onDamageTool(tool, entry, amount, entity);
        if (amount <= 0)
            return false;
        tool.setDamage(tool.getDamage() + amount);
        return tool.isBroken();
    }

    /** The repair factor: 1 chained through each modifier's REPAIR_FACTOR hook. */
    public static float getRepairFactor(IToolStackView tool) {
        float factor = 1f;
        for (ModifierEntry entry : tool.getModifierList())
            factor = entry.getHook(ModifierHooks.REPAIR_FACTOR).getRepairFactor(tool, entry, factor);
        return factor;
    }

    /** Repairs amount x the repair factor (rounded) damage, never below 0 damage; a factor of 0 repairs nothing. */
    public static void repair(IToolStackView tool, int amount) {
        int repaired = Math.round(amount * getRepairFactor(tool));
        if (repaired > 0)
            tool.setDamage(tool.getDamage() - repaired);
    }
}
