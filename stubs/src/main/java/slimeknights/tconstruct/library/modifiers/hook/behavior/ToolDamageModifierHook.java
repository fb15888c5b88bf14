// Stand-in for TC's ToolDamageModifierHook: changes the damage a tool is about to take (chained through each modifier).
package slimeknights.tconstruct.library.modifiers.hook.behavior;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface ToolDamageModifierHook {
    int onDamageTool(IToolStackView tool, ModifierEntry modifier, int amount, @Nullable LivingEntity holder);
}
