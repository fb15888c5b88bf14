package com.solvorio.tinkersgrowingaddon.common.nbt;

import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IModDataView;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;

/**
 * The tool's growth state, each value under its own addon key in the persistent data. A missing
 * value reads as 0, or false for the ascended flag, so a fresh tool starts at level 0 with no XP.
 */
public class ToolNbtCommons {

    /**
     * These paths are stored on tools. Renaming one resets that value on every existing tool.
     */
    private static final ResourceLocation KEY_LEVEL = id("level");
    private static final ResourceLocation KEY_XP = id("xp");
    private static final ResourceLocation KEY_PENALTY = id("penalty_level");
    private static final ResourceLocation KEY_ASCENSION = id("ascension_count");
    private static final ResourceLocation KEY_ASCENDED = id("ascended");
    private static final ResourceLocation KEY_CLOCK = id("clock_tick");

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", path);
    }


    //Level Section
    public static int getToolLevel(IToolContext tool) {
        // The IToolContext overloads only forward to the persistent data, so both forms read the
        // same key.
        return getToolLevel(tool.getPersistentData());
    }
    public static int getToolLevel(IModDataView data) {
        return data.getInt(KEY_LEVEL);
    }
    public static void setLevel(IToolStackView tool, int level) {
        setLevel(tool.getPersistentData(), level);
    }
    /**
     * This ModDataNBT overload writes the same key for callers that hold only the data.
     */
    public static void setLevel(ModDataNBT data, int level) {
        data.putInt(KEY_LEVEL, level);
    }


    //XP Section
    /**
     * The XP gathered toward the next level, not a running total; a level-up takes the need off.
     */
    public static int getXp(IToolContext tool) {
        return getXp(tool.getPersistentData());
    }
    public static int getXp(IModDataView data) {
        return data.getInt(KEY_XP);
    }
    /**
     * Stored as given, without a range check.
     */
    public static void setXp(IToolStackView tool, int xp) {
        tool.getPersistentData().putInt(KEY_XP, xp);
    }


    //Penalty Section
    /**
     * Penalty levels are subtracted from the tool level wherever the effective level counts, and
     * are paid off by level-ups before the level itself rises again.
     */
    public static int getPenaltyLevel(IToolContext tool) {
        return getPenaltyLevel(tool.getPersistentData());
    }
    public static int getPenaltyLevel(IModDataView data) {
        return data.getInt(KEY_PENALTY);
    }
    /**
     * Stored as given. setPenalty never lowers it; only level-ups and an ascension refund do.
     */
    public static void setPenaltyLevel(IToolStackView tool, int level) {
        tool.getPersistentData().putInt(KEY_PENALTY, level);
    }


    //Ascension Section
    /**
     * How many ascensions stand behind this tool; 0 for a tool that never came from a core.
     */
    public static int getAscensionCount(IToolContext tool) {
        return getAscensionCount(tool.getPersistentData());
    }
    public static int getAscensionCount(IModDataView data) {
        return data.getInt(KEY_ASCENSION);
    }
    /**
     * AscendLogic sets this from the core's level. Any value above 0 lifts the 100 cap in
     * getMaxLevel.
     */
    public static void setAscensionCount(IToolStackView tool, int count) {
        tool.getPersistentData().putInt(KEY_ASCENSION, count);
    }

    /**
     * True on the tool left behind at the altar, which has given its soul to a core.
     */
    public static boolean getAscended(IToolContext tool) {
        // A missing flag reads false, so every tool counts as not ascended until it is marked.
        return tool.getPersistentData().getBoolean(KEY_ASCENDED);
    }
    public static void setAscended(IToolStackView tool, boolean value) {
        tool.getPersistentData().putBoolean(KEY_ASCENDED, value);
    }


    //Clock Section
    /**
     * Counts 200-tick steps of the inventory tick, read by the interval perks.
     */
    public static int getClockTick(IModDataView data) {
        return data.getInt(KEY_CLOCK);
    }
    public static void setClockTick(ModDataNBT data, int tick) {
        data.putInt(KEY_CLOCK, tick);
    }
}
