/*
 * Creates the mod's single network channel and registers both client-to-server packets on it.
 * register must run on both sides in the same order, because each packet's id comes from its
 * position in the sequence.
 */
package com.solvorio.tinkersgrowingaddon.network.transmit;

import com.solvorio.tinkersgrowingaddon.common.constants.Namekey;

import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class TinkersGrowingNetwork {
    private static final String PROTOCOL_VERSION = "1.0";

    /**
     * Both version acceptors use equals, so a peer is accepted only if it reports exactly "1.0".
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            Namekey.PACKET_PERK_CHANNEL,
            ()-> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register(){
        // id++ gives the perks packet 0 and the ascend packet 1; inserting or reordering entries
        // shifts these ids for every packet after that point.
        int id = 0;
        INSTANCE.registerMessage(
                id++,
                C2SCommitPerksPacket.class,
                C2SCommitPerksPacket::encode,
                C2SCommitPerksPacket::decode,
                C2SCommitPerksPacket::handle
        );
        INSTANCE.registerMessage(
                id++,
                C2SCommitAscendPacket.class,
                C2SCommitAscendPacket::encode,
                C2SCommitAscendPacket::decode,
                C2SCommitAscendPacket::handle
        );
    }
}
