/*
 * Declares a single-level ACTIVE perk that costs a flat 10 points and acts as the ACTIVE
 * specializer. Its description comes from the shared getSpecializeDescription helper for the
 * ACTIVE type, and its preview comes from enableTypePreview, which receives both the current tool
 * and the tool as it would be after the upgrade. Localized text exists only for ja_jp and en_us.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.active;

import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ISpecializer;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class ActiveSpecializePerk extends GrowthPerk implements ISpecializer {
    public ActiveSpecializePerk() {
        super("active_specialize", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/active_specialize.png"), GrowthType.ACTIVE, 5);
    }


    @Override
    public String getLocaledName(String locale) {
        // Unmatched locales yield null, so callers must handle a missing name;
        // getLocaleDescription below follows the same rule.
        String s;
        switch (locale) {
            case "ja_jp":
                s  = "ACTIVE完全共鳴";
                break;
            case "en_us":
                s = "ACTIVE Full Resonance";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }

    @Override
    public String getLocaleDescription(String locale) {
        String s;
        switch (locale) {
            case "ja_jp":
                s  = "ACTIVEのパークが強化されます。IDLEのパークは無効化されます。\n強化内容:";
                break;
            case "en_us":
                s = "ACTIVE perks get enhanced. IDLE perks are disabled.\nEnhancements:";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }

    @Override
    public String getLocalePreview(String locale) {
        // No locale has a preview format string; the preview is built entirely by
        // enableTypePreview.
        return null;
    }


    @Override
    public MutableComponent getSpecialized() {
        // Returns null in place of a specialized-effect component.
        return null;
    }

    @Override
    public MutableComponent getDescription() {
        return this.getSpecializeDescription(GrowthType.ACTIVE);
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {

        return enableTypePreview(currentTool, previewTool);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 1;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        // Flat cost; fromLevel is ignored, and getMaxLevel caps the perk at level 1.
        return 10;
    }
}
