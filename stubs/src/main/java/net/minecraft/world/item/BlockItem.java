// Stand-in for Minecraft's BlockItem: the item form of a block; places the block's placement state.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override public String getDescriptionId() { return block.getDescriptionId(); }

    /** Places the block where the context points, as the game does on right click; shrinks the stack. */
    public InteractionResult place(BlockPlaceContext ctx) {
        BlockState state = block.m_5573_(ctx);
        if (state == null) return InteractionResult.FAIL;
        // Unlike Minecraft, places without checking the spot is replaceable.
        ctx.getLevel().setBlock(ctx.getClickedPos(), state);
        ctx.getItemInHand().shrink(1);
        return InteractionResult.m_19078_(ctx.getLevel().f_46443_);
    }
}
