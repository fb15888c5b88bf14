/*
 * Implements a passive growth perk whose XP multiplier grows with the number of growth perks a
 * tool has taken. onApply counts perks whose level is above zero, limited to ACTIVE and IDLE types
 * unless the tool has passive specialization, and stores that count in the tool's persistent data.
 * calcXpMult reads only the stored count, so the multiplier changes only after onApply runs again.
 * When this perk's level is zero, the stored count is removed and the multiplier stays at 1.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.passive;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IApplyWork;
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

public class MultiTaskPerk extends GrowthPerk implements IXPFactor, IApplyWork {
    /**
     * Per-perk XP bonus for a given level is 0.08 per level, so level 5 gives 0.4 for each counted
     * perk.
     */
    private static final Function<Integer, Float> baseFactor = (l) -> 0.08f * l;
    /**
     * Persistent-data key that carries the perk count from onApply to calcXpMult.
     */
    private static final ResourceLocation activatedPerkNumKey = ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "multitask_count");

    public MultiTaskPerk() {
        super("multitask", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/multitask.png"), GrowthType.PASSIVE, 3);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Multi-Task";
            case "ja_jp" -> "マルチタスク";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Each ACTIVE and IDLE perk you have grants an XP multiplier bonus.";
            case "ja_jp" -> "取得しているACTIVEとIDLEのパークの数に応じて経験値倍率ボーナスを得ます。";
            default -> null;
        };
    }
    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "XP multiplier per perk: %s";
            case "ja_jp" -> "パーク毎経験値倍率: %s";
            default -> null;
        };
    }
    @Override
    public String getLocaleSpecializedText(String locale) {
        return switch (locale) {
            case "en_us" -> "PASSIVE perks also count towards this bonus.";
            case "ja_jp" -> "PASSIVEパークもボーナス対象になります。";
            default -> null;
        };
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        int currentLevel = this.getPerkLevel(currentTool);
        int previewLevel = this.getPerkLevel(previewTool);
        // The preview uses the same factor as calcXpMult, so the shown per-perk value matches the
        // bonus actually applied.
        String preview = makePreviewStringAddMult(baseFactor, currentLevel, previewLevel);
        return Component.m_237110_(this.getPreviewKey(), preview);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 20;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        // Every level costs a flat 5 points, so reaching the cap of 20 costs 100 points.
        return 5;
    }

    @Override
    public float calcXpMult(IToolStackView tool, @Nullable LivingEntity player) {
        int perkLevel = this.getPerkLevel(tool);
        if (perkLevel == 0)
            return 1.0F;
        // Uses the count cached by onApply instead of recounting perks on every XP gain.
        int count = tool.getPersistentData().getInt(activatedPerkNumKey);
        // Example: level 5 with 4 counted perks gives 1 + 0.4 * 4 = 2.6.
        return 1.0F + baseFactor.apply(perkLevel) * count;
    }

    @Override
    public void onApply(IToolStackView tool, LivingEntity player) {
        ModDataNBT data = tool.getPersistentData();
        // Removing the key at level zero keeps a stale count from lingering in the tool data.
        if (getPerkLevel(data) == 0) {
            data.remove(activatedPerkNumKey);
            return;
        }

        int count = 0;
        boolean specialized = PerkDataManager.getHasPassiveSpecialized(tool);
        // Checks this tool's level for every registered GrowthPerk.
        for (GrowthPerk perk : PerkRegistry.getAbstracted(GrowthPerk.class)) {
            GrowthType type = perk.getGrowthType();

            // Specialized tools count every perk type, otherwise only ACTIVE and IDLE
            if (specialized || type == GrowthType.ACTIVE || type == GrowthType.IDLE) {
                // Under specialization this includes MultiTask itself, since it is PASSIVE and its
                // level is above zero at this point.
                if (ToolNbtPerks.getPerkLevel(data, perk) > 0)
                    count++;
            }
        }
        // Overwrites any earlier count, so the stored value matches the perks held at this apply.
        data.putInt(activatedPerkNumKey, count);
    }
}
