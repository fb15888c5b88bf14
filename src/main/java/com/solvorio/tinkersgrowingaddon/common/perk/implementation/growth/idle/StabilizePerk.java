/*
 * Builds up an IDLE experience multiplier stored in the tool's persistent data under the
 * stabilize_factor key. Each interval trigger adds 0.1 per perk level, capped at the level's limit
 * minus 1. calcXpMult returns 1 plus the stored value while the perk is present. A level-up clears
 * the value, or halves it under the idle specialization. The three hooks share only that stored
 * float, and the cap is applied only when the value grows.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.idle;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ILevelUpWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ITickIntervalWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IXPFactor;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;

public class StabilizePerk extends GrowthPerk implements IXPFactor, ITickIntervalWork, ILevelUpWork {
    /**
     * Bonus added per trigger; level 3 adds 0.3.
     */
    private static final Function<Integer, Float> baseFactor = level -> level * 0.1f;
    /**
     * Ceiling on the total multiplier; level 3 gives 20, so the stored bonus stops at 19, and
     * level 0 gives 1, meaning no bonus.
     */
    private static final Function<Integer, Integer> limitFactor = level -> level == 0 ? 1 : 5 + level * 5;

    /**
     * Key for the accumulated bonus; it holds the amount above 1, not the full multiplier.
     */
    private static final ResourceLocation nowFactorKey = ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "stabilize_factor");

    public StabilizePerk() {
        super("stabilize",
                ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/stabilize.png"),
                GrowthType.IDLE, 4);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Stabilize";
            case "ja_jp" -> "明鏡止水";
            default -> null;
        };

    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Gain an XP multiplier every 5 minutes. This multiplier resets upon leveling up.";
            case "ja_jp" -> "5分毎に経験値倍率を得ます。レベルアップ時、この倍率はリセットされます。";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "XP multiplier increase per 5 minutes: %s\nMultiplier Limit: %s";
            case "ja_jp" -> "5分ごと上昇倍率: %s\n経験値倍率上限: %s";
            default -> null;
        };
    }

    @Override
    public String getLocaleSpecializedText(String locale) {
        return switch (locale) {
            case "en_us" -> "Upon leveling up, the multiplier is halved instead of reset.";
            case "ja_jp" -> "レベルアップ時、倍率リセットの代わりに半分になります。";
            default -> null;
        };
    }


    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        int currentLevel = getPerkLevel(currentTool);
        int previewLevel = getPerkLevel(previewTool);
        String preview1 = makePreviewStringAddMult(baseFactor, currentLevel, previewLevel);
        String preview2 = makePreviewStringMult(limitFactor, currentLevel, previewLevel);
        return Component.m_237110_(getPreviewKey(), preview1, preview2);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 10;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        return 5;
    }

    @Override
    public int getIntervalTick(IToolStackView tool) {
        // Fixed interval of 30, unaffected by the specialization.
        return 30;
    }

    @Override
    public void onIntervalTrigger(int perkLevel, IToolStackView tool, @Nullable LivingEntity player) {

        float factor = tool.getPersistentData().getFloat(nowFactorKey);

        // Example at level 2: a stored 0.6 becomes 0.8; the limit is 15, so the cap of 14 is
        // reached after about 70 triggers from zero.
        float next = factor + baseFactor.apply(perkLevel);

        // Subtracting 1 turns the total-multiplier limit into the stored-bonus form that
        // calcXpMult adds to 1; a lower level passed here clamps a larger stored value down to the
        // new cap.
        next = Math.min(next, limitFactor.apply(perkLevel) - 1);

        tool.getPersistentData().putFloat(nowFactorKey, next);
    }

    @Override
    public float calcXpMult(IToolStackView tool, LivingEntity player) {
        // When the perk is absent the stored value is ignored, though it stays in the data.
        if (getPerkLevel(tool) == 0) {
            return 1f;
        }
        return 1f + tool.getPersistentData().getFloat(nowFactorKey);
    }

    @Override
    public void onLevelUp(IToolStackView tool, LivingEntity player, int nextLevel) {

        ModDataNBT data = tool.getPersistentData();

        // Here getPerkLevel is given the persistent data rather than the tool view.
        if (getPerkLevel(data) == 0)
            return;

        // Example: a stored 4.0 becomes 2.0 with the specialization and 0 without it.
        float next = PerkDataManager.getHasIdleSpecialized(tool) ? data.getFloat(nowFactorKey) / 2f : 0f;

        data.putFloat(nowFactorKey, next);
    }
}
