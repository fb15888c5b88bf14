/*
 * Ascension perk that gives a carry-over percentage for the stacks of two other registered perks,
 * REVIVAL and SUPERCOMPENSATION, whose names fill its description. The rate comes from the perk
 * level stored in the tool's persistent data, through the overloads at the end of the class. The
 * level goes up to 5 at one point each.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.AscensionPerk;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IModDataView;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class GiftedPerk extends AscensionPerk {

    /**
     * 0 at level 0 or below, otherwise 10 plus 10 per level. Level 1 gives 20, and the maximum
     * level 5 gives 60.
     */
    private static int getCarryRate(int level) {
        return level > 0 ? 10 + 10 * level : 0;
    }

    public GiftedPerk() {
        super("gifted", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/gifted.png"), 80, 1.05);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Gifted";
            case "ja_jp" -> "ギフテッド";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Allows a portion of %s and %s stacks to be carried over.";
            case "ja_jp" -> "%s、%sのスタックの一部を持ち越せるようになります。";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "Stack Carryover: %s";
            case "ja_jp" -> "スタック持越し: %s";
            default -> null;
        };
    }

    @Override
    public MutableComponent getDescription() {
        // Both names are looked up from the registry's perk instances each time the description is
        // built.
        return Component.m_237110_(getDescriptionKey(), PerkRegistry.REVIVAL.getDisplayName(), PerkRegistry.SUPERCOMPENSATION.getDisplayName());
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        var currentLevel = this.getPerkLevel(currentTool);
        var previewLevel = this.getPerkLevel(previewTool);
        // Uses the static rate formula with an empty prefix and a "%" suffix.
        var preview = makePreviewString(GiftedPerk::getCarryRate, currentLevel, previewLevel, "", "%");
        return Component.m_237110_(getPreviewKey(), preview);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 5;
    }

    /**
     * One point per level, so reaching the maximum from level 0 costs 5 points.
     */
    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        return 1;
    }

    /**
     * Passes the tool's persistent data to the data-view overload, so both public overloads give
     * the same rate for the same tool.
     */
    public int getCarryRate(IToolContext tool) {
        return getCarryRate(tool.getPersistentData());
    }

    /**
     * Reads the perk level from the data view and maps it through the static rate formula.
     */
    public int getCarryRate(IModDataView data) {
        return getCarryRate(this.getPerkLevel(data));
    }
}
