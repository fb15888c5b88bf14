// Stand-in for Forge's SimpleChannel: indexed message types; a loopback that encodes, decodes and handles each sent message in-process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInHost;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        Message<M> msg = new Message<>(index, encoder, decoder, messageConsumer);
        byIndex.put(index, msg);
        byType.put(messageType, msg);
    }

    /** Client to server: the message crosses as bytes and is handled with the server player as sender. */
    public <M> void sendToServer(M message) { deliver(encode(message), StandInHost.player()); }

    /** The message's bytes on the wire: its index as a var-int, then what its encoder wrote (fails for an unregistered message). */
    @SuppressWarnings("unchecked")
    public <M> FriendlyByteBuf encode(M message) {
        Message<M> msg = (Message<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Forge writes one unsigned byte here; the var-int matches it only for 0 to 127.
        buf.m_130130_(msg.index());
        msg.encoder().accept(message, buf);
        return buf;
    }

    /** Reads the index, decodes the message and runs its handler. */
    @SuppressWarnings("unchecked")
    public void deliver(FriendlyByteBuf buf, ServerPlayer sender) {
        Message<Object> msg = (Message<Object>) byIndex.get(buf.m_130242_());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        msg.handler().accept(msg.decoder().apply(buf), () -> context);
    }
}
