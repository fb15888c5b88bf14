/*
 * Defines a special perk whose price and effect both come from the tool level: getPointCost
 * charges half the level rounded up, and calcBonusLevel adds one level to STATUS perks for every
 * five tool levels. Both read the tool level at call time, so the bonus keeps rising as the tool
 * gains levels after the perk is bought.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.special;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.SpecialPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IStatusBonusLevel;

import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;

public class ForcedGrowPerk extends SpecialPerk implements IStatusBonusLevel {

    public ForcedGrowPerk() {
        super("forced_grow", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/forced_grow.png"), 124, 116);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Forced Grow";
            case "ja_jp" -> "普遍成長";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "The cost of this perk is half of the tool's level (rounded up).\n" +
                    "For every 5 tool levels, the level of all STATUS perks increases by 1.\n" +
                    "Level increases granted by this perk do not affect perk costs.";
            case "ja_jp" -> "このパークのコストはツールレベルの半分（端数切り上げ）です。\n" +
                    "ツールレベル5毎にSTATUSのパーク全てが1レベル上昇します。\n" +
                    "このパークによるレベル上昇はコストに影響を与えません。";
            default -> null;
        };
    }

    /**
     * toolLevel - toolLevel/2 rounds up for non-negative levels: level 7 gives 7 - 3 = 4.
     * fromLevel is ignored.
     */
    @Override
    public int getPointCost(IToolContext tool, int fromLevel){
        int toolLevel = ToolNbtCommons.getToolLevel(tool);
        return toolLevel - toolLevel/2;
    }

    /**
     * Uses integer division and ignores the perk level: tool level 14 gives 2, and level 4 gives
     * 0.
     */
    @Override
    public int calcBonusLevel(int perkLevel, IToolContext tool, FloatToolStat target) {
        int toolLevel = ToolNbtCommons.getToolLevel(tool);
        return toolLevel / 5;
    }
}
