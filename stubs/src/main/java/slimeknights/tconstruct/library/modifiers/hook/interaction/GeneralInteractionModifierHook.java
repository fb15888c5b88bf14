// Stand-in for TC's GeneralInteractionModifierHook: called when a tool is used (right click); the first non-PASS result wins.
package slimeknights.tconstruct.library.modifiers.hook.interaction;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface GeneralInteractionModifierHook {
    InteractionResult onToolUse(IToolStackView tool, ModifierEntry modifier, Player player, InteractionHand hand);
}
