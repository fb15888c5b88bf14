/*
 * Contract for perks that add a float bonus factor to a tool stat, split into reading the perk
 * level and computing the factor from it.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.inte;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;

public interface IStatusBonusFactor {
    int getPerkLevel(IToolContext tool);

    float calcBonusFactor(int perkLevel, IToolContext tool, FloatToolStat target);

    /**
     * A perk level of zero or below returns 0 at once, so on this path calcBonusFactor only ever
     * receives positive levels.
     */
    default float getBonusFactor(IToolContext tool, FloatToolStat target) {
        int level = this.getPerkLevel(tool);
        return level <= 0 ? 0 : this.calcBonusFactor(level, tool, target);
    }
}
