// Stand-in for Forge's NetworkHooks: opens a menu on the server and, over the loopback, its client menu and screen.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;

public class NetworkHooks {
    private static int nextContainerId;

    /**
     * Server: the provider's menu becomes the player's open menu. Client: the extra data the writer put
     * in a buffer builds the client menu through the type's factory, and the screen registered in
     * MenuScreens for the type opens on Minecraft.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().f_46443_) return;
        int id = nextContainerId = nextContainerId % 100 + 1;
        AbstractContainerMenu serverMenu = provider.createMenu(id, player.m_150109_(), player);
        if (serverMenu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        if (extraData.readableBytes() > 32600)
            throw new IllegalArgumentException("Invalid PacketBuffer for openScreen, found " + extraData.readableBytes() + " bytes");
        player.f_36096_ = serverMenu;

        MenuType<?> type = serverMenu.getType();
        Minecraft minecraft = Minecraft.m_91087_();
        Inventory clientInventory = minecraft.f_91074_ != null ? minecraft.f_91074_.m_150109_() : player.m_150109_();
        AbstractContainerMenu clientMenu = type instanceof IForgeMenuType<?> forgeType
                ? (AbstractContainerMenu) forgeType.create(id, clientInventory, extraData)
                : type.create(id, clientInventory);
        MenuScreens.create(type, minecraft, id, provider.getDisplayName(), clientMenu);
    }
}
