package com.solvorio.tinkersgrowingaddon.common.growthlogic;

import com.solvorio.tinkersgrowingaddon.common.config.TinkersGrowingAddonConfig;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;

import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;

/**
 * The XP curve: milestones from the server config, linear between them, scaled per tool type.
 * Holds the parsed config, so it answers only after loadFromConfig has run.
 */
public class GrowthNeedXp {

    // Milestone level -> XP needed to reach that level, sorted by level.
    private static NavigableMap<Integer, Integer> milestones = new TreeMap<>();
    private static Map<ResourceLocation, Double> toolFactors = new HashMap<>();
    private static boolean rounding = true;

    /**
     * Re-reads the whole curve. The config validator only checks that entries are strings, so
     * any entry that does not parse is skipped here instead of failing the load.
     */
    public static void loadFromConfig() {
        NavigableMap<Integer, Integer> curve = new TreeMap<>();
        for (String entry : TinkersGrowingAddonConfig.MILESTONES.get()) {
            // Entries such as "10:" or "10:20:30" do not split into two parts and are skipped.
            // When a level repeats, the later entry wins.
            String[] parts = entry.trim().split(":");
            if (parts.length != 2) continue;
            try {
                curve.put(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
            } catch (NumberFormatException ignored) {
            }
        }

        Map<ResourceLocation, Double> factors = new HashMap<>();
        for (String entry : TinkersGrowingAddonConfig.TOOL_FACTORS.get()) {
            // The item id holds a colon itself, so the factor is whatever follows the last one.
            int split = entry.lastIndexOf(':');
            // A result of -1 (no colon) or 0 (nothing before the colon) leaves no item id. For
            // example, "tconstruct:pickaxe:1.5" gives the id tconstruct:pickaxe and the factor
            // 1.5.
            if (split <= 0) continue;
            ResourceLocation item = ResourceLocation.m_135820_(entry.substring(0, split).trim());
            // An id that comes back null is skipped like a bad factor.
            if (item == null) continue;
            try {
                factors.put(item, Double.parseDouble(entry.substring(split + 1).trim()));
            } catch (NumberFormatException ignored) {
            }
        }

        // The fields are swapped only once both maps are complete, so a lookup in the meantime
        // reads the old curve, never a partly built one.
        milestones = curve;
        toolFactors = factors;
        rounding = TinkersGrowingAddonConfig.ENABLE_ROUNDING.get();
    }

    /**
     * XP needed for the next level. A milestone "L:X" means reaching level L takes X, so from the
     * effective level E (level less penalty) the curve is read at E + 1. With no milestones the
     * need is unreachable.
     */
    public static int nextNeed(IToolContext tool) {
        if (milestones.isEmpty()) return Integer.MAX_VALUE;
        int target = ToolNbtCommons.getToolLevel(tool) - ToolNbtCommons.getPenaltyLevel(tool) + 1;

        double base;
        Map.Entry<Integer, Integer> low = milestones.floorEntry(target);
        Map.Entry<Integer, Integer> high = milestones.ceilingEntry(target);
        // high cannot be null here: the map is not empty and target lies below every key.
        if (low == null) {
            // Below the first milestone the first milestone's XP is used.
            base = high.getValue();
        } else if (high == null || low.getKey().equals(high.getKey())) {
            // On a milestone, or past the last one, which keeps the last XP.
            base = low.getValue();
        } else {
            // Linear between milestones: 10:1000 and 20:2000 give 1500 at target 15.
            double t = (double) (target - low.getKey()) / (high.getKey() - low.getKey());
            base = low.getValue() + (high.getValue() - low.getValue()) * t;
        }

        // The value is truncated after the factor: 1500 at factor 1.5 gives 2250, which rounding
        // turns into 2200. A product past the int range becomes Integer.MAX_VALUE through the
        // cast.
        int need = (int) (base * toolFactor(tool));
        return rounding ? roundDown(need) : need;
    }

    /**
     * Keeps the two leading digits: 1234 -> 1200, 56789 -> 56000. Values under 100 stay as they
     * are.
     */
    private static int roundDown(int value) {
        // unit grows in steps of ten until value / unit drops below 100. For 2250 it stops at 100.
        int unit = 1;
        while (value / unit >= 100) unit *= 10;
        return value / unit * unit;
    }

    /**
     * The configured factor for the tool's item id, 1.0 for an item not listed.
     */
    public static double toolFactor(IToolContext tool) {
        return toolFactors.getOrDefault(ForgeRegistries.ITEMS.getKey(tool.getItem()), 1.0);
    }

    /**
     * The level of the highest milestone, 0 when the curve is empty.
     */
    public static int getMaxMilestoneLevel() {
        return milestones.isEmpty() ? 0 : milestones.lastKey();
    }
}
