/*
 * A block that, when used, opens the ascension altar menu tied to the clicked position. The menu
 * is created server-side, and the same position goes into Forge's open-screen extra data so that
 * the client receives it too.
 */
package com.solvorio.tinkersgrowingaddon.content.block;

import com.solvorio.tinkersgrowingaddon.content.block.api.SelfDropBlock;
import com.solvorio.tinkersgrowingaddon.content.menu.AscensionAltarMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class AscensionAlterBlock extends SelfDropBlock {

    public AscensionAlterBlock(BlockBehaviour.Properties props) {
        super(props);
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
        // The menu is opened only when f_46443_ is false and the player is a ServerPlayer, which
        // NetworkHooks.openScreen requires.
        if (!world.f_46443_ && player instanceof ServerPlayer sp) {
            MenuProvider provider = new SimpleMenuProvider(
                    (id, inv, p) -> new AscensionAltarMenu(id, inv, pos),
                    Component.m_237115_("gui.tinkersgrowingaddon.ascension_alter")
            );
            // The lambda passes pos to m_130064_ on the extra-data buffer that Forge sends along
            // with the open-screen request.
            NetworkHooks.openScreen(sp, provider, b -> b.m_130064_(pos));
        }
        return InteractionResult.m_19078_(world.f_46443_);
    }

    @Override
    public boolean m_7923_(BlockState state) { return true; }
}
