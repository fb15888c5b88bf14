/*
 * A horizontally facing block that opens the status workbench menu at its position when used. The
 * constructor sets NORTH as the default FACING, m_7926_ registers that property, and m_5573_ picks
 * the facing from the placement context. The menu is opened only on the server, and the position
 * is also written as Forge open-screen extra data.
 */
package com.solvorio.tinkersgrowingaddon.content.block;

import com.solvorio.tinkersgrowingaddon.content.block.api.SelfDropBlock;
import com.solvorio.tinkersgrowingaddon.content.menu.StatusWorkbenchMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class StatusWorkbenchBlock extends SelfDropBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public StatusWorkbenchBlock(BlockBehaviour.Properties props) {
        super(props);
        // Makes NORTH the default FACING, which is possible only because m_7926_ adds FACING to
        // the state definition.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public InteractionResult m_6227_(
            BlockState state,
            Level world,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit
    ) {
        // Runs only when f_46443_ is false and the player is a ServerPlayer, so the menu is built
        // server-side.
        if (!world.f_46443_ && player instanceof ServerPlayer sp) {
            MenuProvider provider = new SimpleMenuProvider(
                    (id, inv, p) -> new StatusWorkbenchMenu(id, inv, pos),
                    Component.m_237115_("gui.tinkersgrowingaddon.status_workbench")
            );
            // The lambda writes pos with m_130064_ into the extra-data buffer sent with Forge's
            // open-screen request.
            NetworkHooks.openScreen(sp, provider, b -> b.m_130064_(pos));
        }
        return InteractionResult.m_19078_(world.f_46443_);
    }

    @Override
    public boolean m_7923_(BlockState state) { return true; }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Starting from the default state, FACING is taken from the context's m_8125_ direction
        // passed through m_122424_.
        return this.m_49966_()
                .m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING has to be registered here, or the m_61124_ calls in the constructor and in
        // m_5573_ would have no such property to set.
        builder.m_61104_(FACING);
    }

}
