/*
 * Contract for perks that scale experience gain: an enabled check plus a multiplier computed from
 * the tool and a possibly null entity.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.inte;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface IXPFactor {
    boolean isEnabled(IToolContext tool);

    float calcXpMult(IToolStackView tool, @Nullable LivingEntity player);

    /**
     * A disabled perk returns 1, the multiplier that leaves a value unchanged, and calcXpMult is
     * not called.
     */
    default float getXPMult(IToolStackView tool, @Nullable LivingEntity player) {
        return this.isEnabled(tool) ? this.calcXpMult(tool, player) : 1;
    }
}
