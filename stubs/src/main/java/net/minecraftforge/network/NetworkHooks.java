// Stand-in for Forge's NetworkHooks: opens a menu on the server and, over the loopback, its client menu and screen.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.extensions.IForgeMenuType;

public class NetworkHooks {
    private static int nextContainerId;

    /**
     * Server: the provider's menu becomes the player's open menu. Client (same player and inventory): the
     * written extra data builds the client menu through the type's factory, and its MenuScreens screen opens.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        int id = nextContainerId = nextContainerId % 100 + 1;
        AbstractContainerMenu serverMenu = provider.createMenu(id, player.m_150109_(), player);
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        // The menu already open is replaced without being closed; Forge closes it first.
        player.f_36096_ = serverMenu;
        AbstractContainerMenu clientMenu = (AbstractContainerMenu) ((IForgeMenuType<?>) serverMenu.getType()).create(id, player.m_150109_(), extraData);
        MenuScreens.create(serverMenu.getType(), Minecraft.m_91087_(), id, provider.getDisplayName(), clientMenu);
    }
}
