/*
 * Gives an IDLE experience multiplier that grows as a tool's remaining durability percentage falls
 * below a level-based threshold. calcXpMult takes the remaining percentage from current and
 * maximum durability and subtracts it from a threshold of 3 plus the level. It then scales that
 * gap by 0.3 per level. Under the idle specialization the bonus doubles when exactly 1 durability
 * remains. The preview shows the threshold as a percentage and the per-point factor for both the
 * current and preview levels.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.idle;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IXPFactor;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class LastStandPerk extends GrowthPerk implements IXPFactor {
    /**
     * Threshold in percent; level 0 maps to 0 so no bonus can arise, and level 5 gives 8%.
     */
    private static final Function<Integer, Float> durabilityThreshold = level -> level == 0 ? 0f : 3f + level;
    /**
     * Multiplier added per percentage point below the threshold; level 5 gives 1.5.
     */
    private static final Function<Integer, Float> factor = level -> 0.3f * level;

    public LastStandPerk() {
        super("last_stand",
                ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/last_stand.png"),
                GrowthType.IDLE, 3);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Last Stand";
            case "ja_jp" -> "背水";
            default -> null;
        };

    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" ->
                    "When durability falls below the threshold, gain an XP multiplier based on how far below the threshold it is.";
            case "ja_jp" -> "耐久値の割合が閾値を下回る時、その下回った値に応じて経験値倍率ボーナスを得ます。";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "Durability Threshold: %s\nXP multiplier per 1%% below threshold: %s";
            case "ja_jp" -> "耐久値閾値: %s\n下回る1%%毎経験値倍率: %s";
            default -> null;
        };
    }

    @Override
    public String getLocaleSpecializedText(String locale) {
        return switch (locale) {
            case "en_us" -> "When remaining durability is exactly 1, the bonus is doubled.";
            case "ja_jp" -> "耐久値が1の時、ボーナスが2倍になります。";
            default -> null;
        };
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        int currentLevel = getPerkLevel(currentTool);
        int previewLevel = getPerkLevel(previewTool);
        String preview1 = makePreviewString(durabilityThreshold, currentLevel, previewLevel, "", "%");
        String preview2 = makePreviewStringAddMult(factor, currentLevel, previewLevel);
        return Component.m_237110_(getPreviewKey(), preview1, preview2);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 20;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        return 5;
    }

    @Override
    public float calcXpMult(IToolStackView tool, @Nullable LivingEntity player) {
        int perkLevel = getPerkLevel(tool);
        if (perkLevel == 0)
            return 1f;

        float maxDurability = tool.getStats().get(ToolStats.DURABILITY);
        // Guards the division below against a zero or negative maximum.
        if (maxDurability <= 0) return 1f;

        int currentDurability = tool.getCurrentDurability();
        // maxDurability is a float, so this is floating-point division rather than integer
        // division that would truncate to 0.
        float ratio = currentDurability / maxDurability;

        // Example: level 5 with 40 of 1000 durability gives a ratio of 0.04, which is 4%; against
        // a threshold of 8% the gap is 4, so mult is 4 * 1.5 = 6 and the result is 7.0.
        float effective = durabilityThreshold.apply(perkLevel) - ratio * 100f;
        // At or above the threshold the perk has no effect.
        if (effective <= 0f) return 1f;

        float mult = effective * factor.apply(perkLevel);
        // The doubling applies only to the bonus, not to the base 1, so in the example 6 becomes
        // 12 and the result is 13.
        if (currentDurability == 1 && PerkDataManager.getHasIdleSpecialized(tool)) {
            mult *= 2f;
        }

        return 1f + mult;
    }
}
