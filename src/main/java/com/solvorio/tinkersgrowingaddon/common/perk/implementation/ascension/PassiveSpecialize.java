/*
 * An ascension perk that, by its own text, strengthens PASSIVE-type perks. It offers a single
 * level at a flat cost of 5 points. Its name and description come from fixed Japanese and English
 * strings. The tooltip description is built by getSpecializeDescription for GrowthType.PASSIVE,
 * and the current-versus-preview display is delegated to enableTypePreview from the parent types.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension;

import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.AscensionPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ISpecializer;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class PassiveSpecialize extends AscensionPerk implements ISpecializer {
    public PassiveSpecialize() {
        super("passive_specialize",
                ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon","textures/perk/passive_specialize.png"),
                80f, 0.2d);
    }

    @Override
    public String getLocaledName(String locale) {
        // Only ja_jp and en_us are mapped; any other locale returns null.
        return switch (locale){
            case "ja_jp" -> "PASSIVE完全適応";
            case "en_us" -> "PASSIVE Complete Adaptation";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale){
            // The text stops at an "Enhancements:" label, and getDescription builds the visible
            // description through getSpecializeDescription rather than from this string alone.
            case "ja_jp" -> "PASSIVEのパークが強化されます。" + "\n" + "強化内容:" ;
            case "en_us" -> "PASSIVE perks are enhanced." + "\n" + "Enhancements:";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        // No preview format is defined for any locale, because getPreview builds its output
        // through enableTypePreview instead of a preview key.
        return null;
    }

    @Override
    public MutableComponent getDescription() {
        return getSpecializeDescription(GrowthType.PASSIVE);
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        return enableTypePreview(currentTool, previewTool);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        // A maximum of 1 makes the perk a simple on/off choice.
        return 1;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        // The cost ignores fromLevel, so the single level always costs 5.
        return 5;
    }

}
