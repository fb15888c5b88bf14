/*
 * Gives an IDLE experience multiplier from the player's saturation: each unit above a threshold
 * adds 0.1 per perk level on top of 1. calcXpMult returns 1 for a null or non-Player entity, for a
 * zero perk level, or when saturation is at or below the threshold. The threshold is 10, or 4
 * under the idle specialization. The preview shows the per-unit factor for the current and preview
 * levels through makePreviewStringAddMult.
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
import net.minecraft.world.entity.player.Player;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class HibernationPerk extends GrowthPerk implements IXPFactor {

    /**
     * Bonus per saturation unit above the threshold; level 5 gives 0.5.
     */
    private static final Function<Integer, Float> baseFactor = level -> level * 0.1f;

    public HibernationPerk() {
        super("hibernation",
                ResourceLocation.fromNamespaceAndPath("minecraft", "textures/item/golden_carrot.png"),
                GrowthType.IDLE, 2);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Hibernation";
            case "ja_jp" -> "冬眠準備";
            default -> null;
        };

    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "When your saturation exceeds 5, gain an XP multiplier based on the excess amount.";
            case "ja_jp" -> "隠し満腹度が5ゲージを上回る時、その上回った値に応じて経験値倍率ボーナスを得ます。";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "XP multiplier per 0.5 excess saturation: %s";
            case "ja_jp" -> "上回る0.5ゲージ毎経験値倍率: %s";
            default -> null;
        };
    }

    @Override
    public String getLocaleSpecializedText(String locale) {
        return switch (locale) {
            case "en_us" -> "The threshold is reduced to 2.";
            case "ja_jp" -> "ボーナスを得る閾値が2ゲージに変更されます。";
            default -> null;
        };
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        int currentLevel = getPerkLevel(currentTool);
        int previewLevel = getPerkLevel(previewTool);
        // Both levels go to the shared helper, which formats the factor, and the change when the
        // levels differ, into the preview string.
        String preview = makePreviewStringAddMult(baseFactor, currentLevel, previewLevel);
        return Component.m_237110_(getPreviewKey(), preview);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 20;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        // Flat cost of 5 for every level regardless of fromLevel, up to the cap of 20.
        return 5;
    }

    @Override
    public float calcXpMult(IToolStackView tool, @Nullable LivingEntity player) {
        // Without an entity no saturation can be read, so the multiplier stays neutral.
        if (player == null)
            return 1f;

        int perkLevel = getPerkLevel(tool);
        if (perkLevel == 0)
            return 1f;

        // saturation is in half-gauge units: 10 = 5 gauges, 4 = 2 gauges
        if (player instanceof Player player2) {
            float saturation = player2.m_36324_().m_38722_();
            float threshold = PerkDataManager.getHasIdleSpecialized(tool) ? 4f : 10f;
            // The comparison is strict, so saturation equal to the threshold gives 1. Example:
            // level 5, saturation 14, threshold 10 gives 1 + 4 * 0.5 = 3.0.
            if (saturation > threshold) {
                float above = saturation - threshold;
                float factor = 1f + above * baseFactor.apply(perkLevel);
                return factor;
            }
        }
        return 1f;
    }
}
