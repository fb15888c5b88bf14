/*
 * Contract for perks that fire on a repeating tick interval. Implementors supply the perk level,
 * an enabled check, the interval length in ticks and the action to run.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.inte;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface ITickIntervalWork {
    int getPerkLevel(IToolContext tool);

    boolean isEnabled(IToolContext tool);

    void onIntervalTrigger(int perkLevel, IToolStackView tool, @Nullable LivingEntity player);

    int getIntervalTick(IToolStackView tool);

    /**
     * Calls onIntervalTrigger only when the perk level is positive and isEnabled holds. The level
     * is read once and passed on, so the action does not need to read it again.
     */
    default void runIntervalTrigger(IToolStackView tool, @Nullable LivingEntity player) {
        int perkLevel = this.getPerkLevel(tool);
        if (perkLevel > 0 && isEnabled(tool)) {
            this.onIntervalTrigger(perkLevel, tool, player);
        }
    }
}
