/*
 * Lets a perk add lines to a tool's inventory tooltip list; the entity may be null. It also gives
 * a priority number, which defaults to 0 for implementors that do not override it.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.inte;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface IHasInventoryTooltip {
    void addInventoryTooltip(IToolStackView tool, @Nullable LivingEntity player, List<Component> tooltips);

    default int getTooltipPriority() {
        return 0;
    }
}
