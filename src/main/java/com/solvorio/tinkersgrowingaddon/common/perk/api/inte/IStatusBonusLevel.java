/*
 * Contract for perks that grant bonus levels to a tool stat, split into reading the perk level and
 * computing the bonus from it.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.inte;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;

public interface IStatusBonusLevel {
    int getPerkLevel(IToolContext tool);

    int calcBonusLevel(int perkLevel, IToolContext tool, FloatToolStat target);

    /**
     * A perk level of zero or below returns 0 at once, so on this path calcBonusLevel only ever
     * receives positive levels.
     */
    default int getBonusLevel(IToolContext tool, FloatToolStat target) {
        int level = this.getPerkLevel(tool);
        return level <= 0 ? 0 : this.calcBonusLevel(level, tool, target);
    }
}
