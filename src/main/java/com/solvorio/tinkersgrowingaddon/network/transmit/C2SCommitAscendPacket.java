/*
 * Carries an ascension request from client to server: an integer target index and a list of
 * material and stat id pairs. The client builds the packet and encode writes it. On the server,
 * decode rebuilds it and handle passes both fields to AscendServerLogic.applyAscension on the main
 * server thread.
 */
package com.solvorio.tinkersgrowingaddon.network.transmit;

import com.solvorio.tinkersgrowingaddon.common.nbt.ItemNbtAscend.MaterialStatPair;
import com.solvorio.tinkersgrowingaddon.network.logic.AscendServerLogic;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class C2SCommitAscendPacket {
    private final int targetIndex;
    private final List<MaterialStatPair> carrySoul;

    public C2SCommitAscendPacket(int targetIndex,List<MaterialStatPair> carrySoul){
        this.targetIndex = targetIndex;
        this.carrySoul = carrySoul;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(targetIndex);
        // The count is written before the entries so decode knows how many pairs to read; an empty
        // list writes only a zero here.
        buf.writeInt(carrySoul.size());
        carrySoul.forEach(e->{
            // Each id is sent in its string form, material first and stat second, and decode must
            // read them back in that same order.
            buf.m_130070_(e.materialId().toString());
            buf.m_130070_(e.statId().toString());
        });
    }

    public static C2SCommitAscendPacket decode(FriendlyByteBuf buf){
        int targetIndex = buf.readInt();
        int size = buf.readInt();
        List<MaterialStatPair> carrySoul = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the first read fills the material id and
            // the second the stat id, matching the write order in encode.
            carrySoul.add(new MaterialStatPair(buf.m_130277_(),buf.m_130277_()));
        }
        return new C2SCommitAscendPacket(targetIndex,carrySoul);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the ascension on the server's main thread rather than the network
        // thread, so the player and world are not touched concurrently.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Nothing is applied when the context has no sending player.
            if (player != null) {
                AscendServerLogic.applyAscension(player,targetIndex,carrySoul);
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
