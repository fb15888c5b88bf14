/*
 * Carries a perk bench's Commit from client to server. encode writes the slot, the entry count,
 * then each id as a string followed by its level. decode must read them back in exactly that order
 * into a fresh HashMap, and handle passes the result on to PerkServerLogic.
 */
package com.solvorio.tinkersgrowingaddon.network.transmit;

import com.solvorio.tinkersgrowingaddon.network.logic.PerkServerLogic;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by a perk bench's Commit: the menu slot of the tool and the target level of each perk, by
 * perk id. The server checks and applies them.
 */
public class C2SCommitPerksPacket {
    private final int slotIndex;
    private final Map<String, Integer> targetPerkLevels;

    public C2SCommitPerksPacket(int slotIndex, Map<String, Integer> targetPerkLevels) {
        this.slotIndex = slotIndex;
        this.targetPerkLevels = targetPerkLevels;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(slotIndex);
        // The count goes first so decode knows how many id and level pairs follow. An empty map
        // sends 0 and decodes to an empty map.
        buf.writeInt(targetPerkLevels.size());
        targetPerkLevels.forEach((id, level) -> {
            buf.m_130070_(id);
            buf.writeInt(level);
        });
    }

    public static C2SCommitPerksPacket decode(FriendlyByteBuf buf) {
        int slotIndex = buf.readInt();
        int size = buf.readInt();
        Map<String, Integer> targetPerkLevels = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String id = buf.m_130277_();
            targetPerkLevels.put(id, buf.readInt());
        }
        return new C2SCommitPerksPacket(slotIndex, targetPerkLevels);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The change runs in the queued task on the server thread, and only when the packet has a
        // sending player.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                PerkServerLogic.applyPerkChanges(player, slotIndex, targetPerkLevels);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
