/*
 * Callback for perks that react when a living entity gains experience, given the tool and the
 * amount.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.inte;

import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface IGainXpWork {
    void onPlayerGainXp(IToolStackView tool, LivingEntity player, int xp);
}
