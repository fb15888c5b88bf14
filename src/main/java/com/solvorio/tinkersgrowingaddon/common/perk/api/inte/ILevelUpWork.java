/*
 * Callback for perks that act when a tool reaches a new level, given that level and a possibly
 * null entity.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.inte;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface ILevelUpWork {
    void onLevelUp(IToolStackView tool, @Nullable LivingEntity player, int level);
}
