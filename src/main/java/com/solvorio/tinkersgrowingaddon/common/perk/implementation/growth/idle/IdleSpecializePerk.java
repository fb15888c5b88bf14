/*
 * Defines the single-level IDLE specialization perk, which costs 10 points. Other IDLE perks check
 * for it through PerkDataManager.getHasIdleSpecialized and switch to their specialized behaviour
 * when it is present. Its description is built by getSpecializeDescription for the IDLE type, and
 * its preview comes from enableTypePreview, which compares the current and preview tools.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.idle;

import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ISpecializer;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class IdleSpecializePerk extends GrowthPerk implements ISpecializer {

    public IdleSpecializePerk() {
        super("idle_specialize",
                ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/idle_specialize.png"),
                GrowthType.IDLE, 5);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "IDLE Perfect Synchronization";
            case "ja_jp" -> "IDLE完全同調";
            default -> null;
        };

    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "IDLE perks are enhanced. ACTIVE perks are disabled.\nEnhancements:";
            case "ja_jp" -> "IDLEのパークが強化されます。ACTIVEのパークは無効化されます。\n強化内容:";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        // Returns null for every locale; getPreview builds the preview through enableTypePreview
        // and does not use a preview key from this perk.
        return null;
    }

    @Override
    public MutableComponent getSpecialized() {
        // Returns null because this perk has no specialized text of its own.
        return null;
    }

    @Override
    public MutableComponent getDescription() {
        return getSpecializeDescription(GrowthType.IDLE);
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        return enableTypePreview(currentTool, previewTool);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        // A single level, so the perk works as an on/off switch rather than a scaling bonus.
        return 1;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        return 10;
    }
}
