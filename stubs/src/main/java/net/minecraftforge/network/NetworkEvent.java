// Stand-in for Forge's NetworkEvent: the Context handed to a packet handler (sender, work queue).
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        /** sender: the player who sent a client-to-server packet. */
        public Context(ServerPlayer sender) { this.sender = sender; }

        public ServerPlayer getSender() { return sender; }

        /** Runs the work on the receiving side's main thread: at once in the one-thread stand-in. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** The loopback delivers every packet once, so there is nothing to track. */
        public void setPacketHandled(boolean handled) {}
    }
}
