/*
 * Hook for perks that act on a tool at the moment the perk is applied; the living entity may be
 * null.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.inte;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface IApplyWork {
    void onApply(IToolStackView tool, @Nullable LivingEntity player);
}
