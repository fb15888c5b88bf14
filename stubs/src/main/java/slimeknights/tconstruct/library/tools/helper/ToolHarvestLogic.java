// Stand-in for TC's ToolHarvestLogic: breaking a block with a tool as the game does it.
package slimeknights.tconstruct.library.tools.helper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.context.ToolHarvestContext;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

/**
 * breakBlock(stack, entity, level, pos): removes the block, calls every modifier's BLOCK_BREAK hook, then damages
 * the tool by 1.
 */
public final class ToolHarvestLogic {
    private ToolHarvestLogic() {
    }

    /** Returns false (and does nothing) for a broken tool or an air block. */
    public static boolean breakBlock(ItemStack stack, LivingEntity living, Level level, BlockPos pos) {
        ToolStack tool = ToolStack.from(stack);
        BlockState state = level.m_8055_(pos);
        if (tool.isBroken() || state.getBlock() == Blocks.AIR)
            return false;
        // The block is just replaced with air, with no drops and no harvest check, unlike real
        // block breaking.
        level.setBlock(pos, Blocks.AIR.m_49966_());
        ToolHarvestContext context = new ToolHarvestContext(living);
        for (ModifierEntry entry : tool.getModifierList())
            entry.getHook(ModifierHooks.BLOCK_BREAK).afterBlockBreak(tool, entry, context);
        ToolDamageUtil.damage(tool, 1, living, stack);
        return true;
    }
}
