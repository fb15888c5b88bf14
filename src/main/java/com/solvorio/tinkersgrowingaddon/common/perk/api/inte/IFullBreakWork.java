/*
 * Callback for perks that act when a tool breaks fully, given the current tool view, its user and
 * a compound tag of extra data.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.inte;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface IFullBreakWork {
    void onFullBreak(IToolStackView current, LivingEntity user, CompoundTag data);
}
