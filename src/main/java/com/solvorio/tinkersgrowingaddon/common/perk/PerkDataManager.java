/*
 * Derives perk-point bookkeeping from a tool's persistent data. Points available per type come
 * from the tool level or the ascension count. Points spent are the sum of per-level costs of the
 * registered perks of that type, and the points remaining are the difference between the two. It
 * also answers whether particular perks are active. Three perk instances are looked up from
 * PerkRegistry once, when the class is first initialized, and kept in static fields.
 */
package com.solvorio.tinkersgrowingaddon.common.perk;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.BulkUpPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.PassiveSpecialize;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.SuperpositionPerk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import slimeknights.tconstruct.library.tools.nbt.IModDataView;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;

@SuppressWarnings("TypeMayBeWeakened")
public class PerkDataManager {

    /**
     * Only registered perks with a level above 0 are included; each call builds a new map.
     */
    public static Map<PerkBase, Integer> getPerks(IToolStackView tool) {
        Map<PerkBase, Integer> activePerks = new HashMap<>();

        ModDataNBT data = tool.getPersistentData();
        for(PerkBase perk : PerkRegistry.getAllPerks()) {
            int level = ToolNbtPerks.getPerkLevel(data, perk);
            if (level > 0)
                activePerks.put(perk, level);
        }

        return activePerks;
    }

    public static int getAvailablePoint(IToolContext tool, PerkPointType type) {
        // GROWTH and STATUS both draw from the tool level, but spent points are counted per type,
        // so at tool level 10 each type has 10 points of its own. Every other type uses the
        // ascension count.
        return switch (type) {
            case GROWTH -> ToolNbtCommons.getToolLevel(tool);
            case STATUS -> ToolNbtCommons.getToolLevel(tool);
            default -> ToolNbtCommons.getAscensionCount(tool);
        };
    }

    /**
     * For each perk of the type, costs for levels 0 through level - 1 are added. A perk at level 3
     * whose cost is level + 1 adds 1 + 2 + 3 = 6.
     */
    public static int getSpentPoint(IToolContext tool, PerkPointType type) {
        IModDataView data = tool.getPersistentData();
        List<PerkBase> perks = PerkRegistry.getPerksFromPointType(type);

        int sum = 0;
        for (PerkBase perk : perks) {
            int level = ToolNbtPerks.getPerkLevel(data, perk);

            for (int i = 0; i < level; i++) {
                sum += perk.getPointCost(tool, i);
            }
        }
        return sum;
    }

    /**
     * A plain difference with no clamping, so it is negative when more points are spent than are
     * available.
     */
    public static int getRemainPoint(IToolContext tool, PerkPointType type) {
        return getAvailablePoint(tool, type) - getSpentPoint(tool, type);
    }


    /**
     * These are resolved once during static initialization, so each keeps whatever getFromClass
     * returns at that moment.
     */
    private static final BulkUpPerk BULK_UP = PerkRegistry.getFromClass(BulkUpPerk.class);
    private static final PassiveSpecialize PASSIVE_SPECIALIZE = PerkRegistry.getFromClass(PassiveSpecialize.class);
    private static final SuperpositionPerk SUPERPOSITION = PerkRegistry.getFromClass(SuperpositionPerk.class);

    public static int getStatusLevelCap(IToolContext tool) {
        return BULK_UP.getStatusCap(tool);
    }

    public static boolean getHasActiveSpecialized(IToolContext tool) {
        return ToolNbtPerks.getPerkLevel(tool, PerkRegistry.ACTIVE_SPECIALIZE) > 0;
    }

    public static boolean getHasIdleSpecialized(IToolContext tool) {
        return ToolNbtPerks.getPerkLevel(tool, PerkRegistry.IDLE_SPECIALIZE) > 0;
    }

    public static boolean getHasPassiveSpecialized(IToolContext tool) {
        return ToolNbtPerks.getPerkLevel(tool, PASSIVE_SPECIALIZE) > 0;
    }

    public static boolean getHasSuperposition(IToolContext tool) {
        return ToolNbtPerks.getPerkLevel(tool, SUPERPOSITION) > 0;
    }
}
