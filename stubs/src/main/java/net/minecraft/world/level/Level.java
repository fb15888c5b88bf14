// Stand-in for Minecraft's Level: a world as a map of block states, a game clock and a random source.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long gameTime;

    public Level(boolean isClientSide) { this.f_46443_ = isClientSide; }

    public long m_46467_() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }

    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s == null ? Blocks.AIR.m_49966_() : s;
    }

    /**
     * Always true; Minecraft returns false when nothing changed.
     */
    public boolean setBlock(BlockPos pos, BlockState state) {
        if (state.m_60713_(Blocks.AIR)) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }
}
