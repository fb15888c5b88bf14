/*
 * Ascension perk that grants bonus STATUS levels to four fixed float tool stats and also exposes a
 * second value driven by its level. The static block builds the stat list once and records each
 * stat's prefix to fill the description's four placeholders. Because the class implements
 * IStatusBonusLevel, getBonusLevel guards calcBonusLevel, so only positive perk levels arrive
 * there along that path. The preview shows both values for the current level and the previewed
 * level.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension;

import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.AscensionPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IStatusBonusLevel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.IToolStat;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class FragilePerk extends AscensionPerk implements IStatusBonusLevel {
    /**
     * Stats that receive the bonus. The list is filled only in the static block below and read by
     * calcBonusLevel.
     */
    private static final List<FloatToolStat> targetStatus = new ArrayList<>();
    /**
     * Prefixes of targetStatus in the same order, used as the four format arguments of the
     * description.
     */
    private static final Object[] prefixes;

    /**
     * 10 bonus levels per perk level for a listed stat, otherwise 0. For example, perk level 3
     * gives 30 for attack damage and 0 for any stat not in the list.
     */
    @Override
    public int calcBonusLevel(int perkLevel, IToolContext tool, FloatToolStat target) {
        return targetStatus.contains(target) ? 10 * perkLevel : 0;
    }

    /**
     * Perk level plus one, so level 0 yields 1 and the maximum level 9 yields 10.
     */
    public int getFragileAddRate(IToolContext tool) {
        return this.getPerkLevel(tool) + 1;
    }

    public FragilePerk() {
        super("fragile", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/fragile.png"), 80, -0.1);
    }

    static {
        // The order of these additions sets which prefix fills which %s in the description.
        targetStatus.add(ToolStats.ATTACK_DAMAGE);
        targetStatus.add(ToolStats.MINING_SPEED);
        targetStatus.add(ToolStats.VELOCITY);
        targetStatus.add(ToolStats.ARMOR_TOUGHNESS);

        // Computed after the list is filled. The four stats added above match the four
        // placeholders in the description text.
        prefixes = targetStatus.stream()
                .map(IToolStat::getPrefix)
                .toArray();
    }


    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Fragile Edge";
            case "ja_jp" -> "脆刃の策";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Grants bonus levels to the %s, %s, %s, and %s STATUS perks.\nIncreases durability damage taken by the tool.";
            case "ja_jp" -> "STATUSパークの%s、%s、%s、%sにボーナスレベルを与えます。\nツールが受ける耐久値ダメージが増加します。";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "Bonus STATUS Level: %s\nExtra Durability Damage: %s";
            case "ja_jp" -> "STATUS ボーナスレベル: %s\n耐久値減少増加: %s";
            default -> null;
        };
    }

    /**
     * The prefixes fill the description's placeholders in list order.
     */
    @Override
    public MutableComponent getDescription() {
        return Component.m_237110_(getDescriptionKey(), prefixes);
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        var currentLevel = this.getPerkLevel(currentTool);
        var previewLevel = this.getPerkLevel(previewTool);
        // The first value follows calcBonusLevel at 10 per level. The second follows
        // getFragileAddRate, level plus one, and goes through the multiplier form of the preview
        // helper.
        var preview1 = makePreviewStringPlain(l -> 10 * l, currentLevel, previewLevel);
        var preview2 = makePreviewStringMult(l -> l + 1, currentLevel, previewLevel);
        return Component.m_237110_(getPreviewKey(), preview1, preview2);
    }

    /**
     * Level 9 caps the bonus at 90 levels per listed stat and the add rate at 10.
     */
    @Override
    public int getMaxLevel(IToolContext tool) {
        return 9;
    }

    /**
     * A flat 2 points per level, so going from 0 to the maximum of 9 costs 18 points.
     */
    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        return 2;
    }
}
