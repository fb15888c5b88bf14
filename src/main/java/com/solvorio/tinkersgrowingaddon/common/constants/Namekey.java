/*
 * Builds resource locations in the tinkersgrowingaddon namespace for the growable modifier and the
 * perk network channel.
 */
package com.solvorio.tinkersgrowingaddon.common.constants;

import net.minecraft.resources.ResourceLocation;

/**
 *  命名键
 */
public class Namekey {
     //成长修饰符
     public final static ResourceLocation MODIFIER_GROWABLE = id("growable");
     //添加模组网络包通道
     public static final ResourceLocation PACKET_PERK_CHANNEL = id("perk_channel");



    /**
     * For example, "growable" becomes tinkersgrowingaddon:growable, so every key shares one
     * namespace.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", path);
    }
}
