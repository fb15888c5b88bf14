// Stand-in for TC's launcher firing, as a plain helper.
package slimeknights.tconstruct.library.tools.helper;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

/**
 * launch(stack, shooter): makes an arrow owned by the shooter (base damage 2 + PROJECTILE_DAMAGE), calls every
 * modifier's PROJECTILE_LAUNCH hook (primary shot, with the arrow's own modifier data), then damages the tool by 1.
 */
public final class ToolLaunchUtil {
    private ToolLaunchUtil() {
    }

    /** Returns the arrow, or null for a broken launcher (which fires nothing). */
    @Nullable
    public static AbstractArrow launch(ItemStack stack, LivingEntity shooter) {
        ToolStack tool = ToolStack.from(stack);
        if (tool.isBroken())
            return null;
        AbstractArrow arrow = new AbstractArrow(shooter.m_9236_());
        arrow.setOwner(shooter);
        arrow.setBaseDamage(2 + tool.getStats().get(ToolStats.PROJECTILE_DAMAGE));
        arrow.setPos(shooter.getX(), shooter.getY(), shooter.getZ());
        ModDataNBT arrowData = new ModDataNBT();
        for (ModifierEntry entry : tool.getModifierList())
            entry.getHook(ModifierHooks.PROJECTILE_LAUNCH).onProjectileLaunch(tool, entry, shooter, arrow, arrow, arrowData, true);
        ToolDamageUtil.damage(tool, 1, shooter, stack);
        // The arrow is given no velocity and is not added to the level, both of which real firing
        // does.
        return arrow;
    }
}
