// Stand-in for TC's ToolHarvestContext: the world, the breaking entity and the block of a harvest.
package slimeknights.tconstruct.library.tools.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public record ToolHarvestContext(Level world, LivingEntity living, BlockState state, BlockPos pos) {
    public Level getWorld() {
        return world;
    }

    public LivingEntity getLiving() {
        return living;
    }

    /** The breaking entity when it is a player, else null. */
    @Nullable
    public Player getPlayer() {
        return living instanceof Player player ? player : null;
    }

    public BlockState getState() {
        return state;
    }

    public BlockPos getPos() {
        return pos;
    }
}
