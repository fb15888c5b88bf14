/*
 * Keeps a full-break record for a tool: a compound stored under one namespaced key in the tool's
 * persistent mod data, holding a "ready" entry. Overloads that take a tool view pass its
 * persistent data to the overloads that take the data view. Writes read the compound, change it,
 * then put it back under the key.
 */
package com.solvorio.tinkersgrowingaddon.common.nbt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IModDataView;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;

public class ToolNbtFullBreak {

    //Full Break Section
    private static final ResourceLocation KEY_FULLBREAK = ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "fullbreak");
    private static final String READY_KEY = "ready";


    public static CompoundTag getFullBreakInfo(IToolContext tool) {
        return getFullBreakInfo(tool.getPersistentData());
    }
    public static CompoundTag getFullBreakInfo(IModDataView data) {
        return data.getCompound(KEY_FULLBREAK);
    }
    public static void setFullBreakInfo(IToolStackView tool, CompoundTag info) {
        setFullBreakInfo(tool.getPersistentData(), info);
    }
    public static void setFullBreakInfo(ModDataNBT data, CompoundTag info) {
        data.put(KEY_FULLBREAK, info);
    }


    public static boolean getReady(IToolContext tool) {
        return getReady(tool.getPersistentData());
    }
    public static boolean getReady(IModDataView data) {
        CompoundTag info = getFullBreakInfo(data);
        return info.m_128471_(READY_KEY);
    }
    public static void setReady(IToolStackView tool, boolean value) {
        setReady(tool.getPersistentData(), value);
    }
    /**
     * The compound is read, changed and put back in that order; the final put is what stores the
     * change in the tool data, whichever compound instance getCompound returns.
     */
    public static void setReady(ModDataNBT data, boolean value) {
        CompoundTag info = getFullBreakInfo(data);
        setReady(info, value);
        setFullBreakInfo(data, info);
    }
    /**
     * Changes only the given compound; nothing reaches the tool until that compound is passed to
     * setFullBreakInfo.
     */
    public static void setReady(CompoundTag info, boolean value) {
        info.m_128379_(READY_KEY, value);
    }
}
