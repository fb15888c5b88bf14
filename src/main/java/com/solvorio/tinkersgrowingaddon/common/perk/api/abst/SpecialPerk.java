/*
 * Fixes special perks to STATUS points and a maximum level of 1. Both the level cap and the locale
 * preview are final, so subclasses cannot change them. The preview itself is built by the
 * inherited enableTypePreview from the current and preview tools.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.abst;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

/**
 * Abstract base class for special status perks that can only be enabled once (max level 1).
 * Previews show whether the perk is enabled.
 */

public abstract class SpecialPerk extends PerkBase {

    public SpecialPerk(String id, ResourceLocation iconTextureKey, int buttonX, int buttonY) {
        super(
                id,
                PerkPointType.STATUS,
                iconTextureKey,
                buttonX,
                buttonY
        );
    }

    @Override
    public final int getMaxLevel(IToolContext tool) {
        return 1;
    }

    @Override
    public final String getLocalePreview(String locale) {
        return null;
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        return this.enableTypePreview(currentTool, previewTool);
    }
}
