// Stand-in for TC's RepairFactorModifierHook: changes the factor a repair amount is multiplied by (chained through each modifier).
package slimeknights.tconstruct.library.modifiers.hook.behavior;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface RepairFactorModifierHook {
    float getRepairFactor(IToolStackView tool, ModifierEntry entry, float factor);
}
