// Stand-in for Minecraft's BlockPlaceContext: who places which stack against which block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockHitResult hit;

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
    }

    public Level getLevel() { return level; }
    /**
     * getClickedPos always steps off the face; Minecraft keeps a replaceable clicked block.
     */
    public ItemStack getItemInHand() { return stack; }
    /** The position next to the clicked face, where the block goes. */
    public BlockPos getClickedPos() { return hit.getBlockPos().relative(hit.getDirection()); }
    /** The horizontal direction the player looks in. */
    public Direction m_8125_() { return player == null ? Direction.NORTH : Direction.fromYRot(player.getYRot()); }
}
