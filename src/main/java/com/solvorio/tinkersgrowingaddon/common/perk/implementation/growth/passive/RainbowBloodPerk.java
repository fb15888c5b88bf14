/*
 * Implements a passive growth perk that multiplies XP by the number of status effects on the
 * entity gaining it. calcXpMult adds 0.06 per effect per perk level to a base of 1. A tool with
 * passive specialization doubles that bonus once for each full group of 10 effects. The preview
 * reuses the same 0.06-per-level factor, so the displayed values line up with the calculation.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.passive;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IXPFactor;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class RainbowBloodPerk extends GrowthPerk implements IXPFactor {
    /**
     * Bonus added per effect for each perk level.
     */
    private static final float factor = 0.06f;

    public RainbowBloodPerk() {
        super("rainbow_blood", ResourceLocation.fromNamespaceAndPath("minecraft", "textures/item/milk_bucket.png"), GrowthType.PASSIVE, 1);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Rainbow Blood";
            case "ja_jp" -> "虹血";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Each status effect you have grants an XP multiplier.";
            case "ja_jp" -> "所持しているステータス効果毎に倍率を得ます。";
            default -> null;
        };
    }
    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "XP multiplier per effect: %s";
            case "ja_jp" -> "ステータス効果毎倍率: %s";
            default -> null;
        };
    }
    @Override
    public String getLocaleSpecializedText(String locale) {
        return switch (locale) {
            case "en_us" -> "For every 10 status effects, the bonus multiplier is doubled.";
            case "ja_jp" -> "ステータス効果10種類毎にボーナス倍率が2倍になります。";
            default -> null;
        };
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        int currentLevel = this.getPerkLevel(currentTool);
        int previewLevel = this.getPerkLevel(previewTool);
        String preview = makePreviewStringAddMult((l) -> factor * l, currentLevel, previewLevel);
        return Component.m_237110_(this.getPreviewKey(), preview);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        // Cap of 50 levels at 2 points each, which is 100 points in total.
        return 50;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        return 2;
    }

    @Override
    public float calcXpMult(IToolStackView tool, @Nullable LivingEntity player) {
        // Without an entity there are no effects to count, so XP is left unchanged.
        if (player == null)
            return 1.0F;
        int perkLevel = this.getPerkLevel(tool);
        if (perkLevel == 0)
            return 1.0F;
        // Counts the entity's current effects. Zero effects gives a bonus of 0 and a multiplier of
        // 1.
        int effectCount = player.m_21220_().size();
        // Example: 12 effects at level 10 gives 12 * 0.06 * 10 = 7.2.
        float bonus = effectCount * factor * getPerkLevel(tool);

        if (PerkDataManager.getHasPassiveSpecialized(tool)) {
            // Integer division counts only full groups of 10. With 12 effects the factor is 2^1,
            // which doubles 7.2 to 14.4 for a multiplier of 15.4. With 9 effects the factor is 2^0
            // and nothing changes.
            bonus *= (float)Math.pow(2, effectCount / 10);
        }

        return 1.0f + bonus;
    }
}
