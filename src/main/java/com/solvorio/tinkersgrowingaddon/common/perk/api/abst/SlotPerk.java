/*
 * Gives slot-granting perks STATUS points and an icon at
 * tconstruct:textures/item/slot/<iconKey>.png, so an iconKey of upgrade points at
 * textures/item/slot/upgrade.png, and stores the SlotType they target. The preview key is final
 * and shared by all slot perks. The preview compares the perk level on the current tool with the
 * level on the preview tool.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.abst;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

/**
 * Abstract base class for perks that grant modifier slots of a target slot type.
 * Implements common functionality for all slot perks.
 */

public abstract class SlotPerk extends PerkBase {

    private final SlotType targetSlot;

    public SlotPerk(String id, SlotType targetSlot, String iconKey, int buttonX, int buttonY) {
        super(
                id,
                PerkPointType.STATUS,
                ResourceLocation.fromNamespaceAndPath("tconstruct", "textures/item/slot/" + iconKey + ".png"),
                buttonX,
                buttonY
        );

        this.targetSlot = targetSlot;
    }

    @Override
    public final String getPreviewKey(){
        return "perk.tinkersgrowingaddon.slot_perks.preview";
    }

    @Override
    public final String getLocalePreview(String locale) {
        return null;
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        // Both levels come from getPerkLevel, and the identity mapper l -> l passes them to
        // makePreviewStringPlain unchanged; the resulting string fills the argument of the shared
        // preview key.
        int currentLevel = this.getPerkLevel(currentTool);
        int previewLevel = this.getPerkLevel(previewTool);

        String preview = this.makePreviewStringPlain(l -> l, currentLevel, previewLevel);
        return Component.m_237110_(getPreviewKey(), preview);
    }

    // --- Getters ---
    public SlotType getTargetSlot() { return targetSlot; }

}
