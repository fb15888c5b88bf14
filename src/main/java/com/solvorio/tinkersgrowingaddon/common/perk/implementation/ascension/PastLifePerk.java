/*
 * An ascension perk that raises how many material modifiers a tool may carry over when it ascends.
 * Perk levels run from 0 to 9, and the carry count is always level + 1, so it ranges from 1 to 10.
 * Each step costs one more point than the last. The public getCarryCount overloads chain from a
 * tool to its persistent data, then to the stored perk level, and then through the private
 * level-to-count mapping.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension;

import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.AscensionPerk;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IModDataView;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class PastLifePerk extends AscensionPerk {
    /**
     * Level 0 yields 1 and level 9 yields 10, so a tool without the perk can still carry over one
     * modifier.
     */
    private static int getCarryCount(int level){
        return level + 1;
    }

    public PastLifePerk(){
        super("past_life",
                ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon","textures/perk/past_life.png"),
                80f, 1.2d);
    }


    @Override
    public String getLocaledName(String locale) {
        return switch (locale){
            case "ja_jp" -> "黄泉還り";
            case "en_us" -> "Past Life Memories";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale){
            case "ja_jp" -> "転生時に持ち越せる素材特性の数を増加します。";
            case "en_us" -> "Increases the number of material modifiers that can be carried over upon ascension.";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        return switch (locale){
            case "ja_jp" -> "選択可能数: %s";
            case "en_us" -> "Selectable Modifiers: %s";
            default -> null;
        };
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        var currentLevel = getPerkLevel(currentTool);
        var previewLevel = getPerkLevel(previewTool);

        // The mapping function turns both levels into carry counts, so the preview shows modifier
        // counts rather than perk levels. The resulting string fills the %s in the preview text.
        String s = makePreviewStringPlain(PastLifePerk::getCarryCount,currentLevel, previewLevel);
        return Component.m_237110_(this.getPreviewKey(), s);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 9;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        // Going from level 0 to 1 costs 1 and from 8 to 9 costs 9, so reaching the maximum costs
        // 1+2+…+9 = 45 points in total.
        return fromLevel + 1;
    }

    /**
     * The count is read from the tool's persistent data, so it follows whatever perk level is
     * currently stored there.
     */
    public int getCarryCount(IToolContext tool){
        return getCarryCount(tool.getPersistentData());
    }

    public int getCarryCount(IModDataView data){
        return getCarryCount(getPerkLevel(data));
    }
}
