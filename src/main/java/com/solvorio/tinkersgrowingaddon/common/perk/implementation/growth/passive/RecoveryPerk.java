/*
 * Implements a passive growth perk that raises the XP multiplier only while the tool has a penalty
 * level above zero. calcMultiplier holds the shared formula used by both calcXpMult and the
 * tooltip preview. The formula is linear in the perk level normally and a power of 3 when the tool
 * has passive specialization. With no penalty, or at perk level zero, the multiplier is 1.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.passive;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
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

public class RecoveryPerk extends GrowthPerk implements IXPFactor {
    /**
     * Level 0 returns 1. Otherwise level 3 gives 9 normally and 27 with specialization, while
     * level 1 gives 3 either way. At the cap of 20 the specialized value is 3^20, about 3.5
     * billion, which a float holds only approximately.
     */
    private static final float calcMultiplier(int perkLevel, IToolContext tool) {
        if (perkLevel == 0)
            return 1.0f;
        return PerkDataManager.getHasPassiveSpecialized(tool) ? (float)Math.pow(3.0f, perkLevel) : 3 * perkLevel;
    }

    public RecoveryPerk() {
        super("recovery", ResourceLocation.fromNamespaceAndPath("minecraft", "textures/item/recovery_compass_20.png"), GrowthType.PASSIVE, 4);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Recovery";
            case "ja_jp" -> "リカバリー";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Grants an XP multiplier when you have a Penalty Level.";
            case "ja_jp" -> "ペナルティレベルがある時、経験値倍率を得ます。";
            default -> null;
        };
    }
    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "XP Multiplier: %s";
            case "ja_jp" -> "経験値倍率: %s";
            default -> null;
        };
    }
    @Override
    public String getLocaleSpecializedText(String locale) {
        return switch (locale) {
            case "en_us" -> "The multiplier scales by a power of 3 per level.";
            case "ja_jp" -> "倍率はレベル毎にx3の累乗になります。";
            default -> null;
        };
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        // Each tool is evaluated with its own specialization state, so the preview shows the
        // multiplier the previewed tool would get while penalised. The "x" and empty strings are
        // handed to makePreviewString for formatting.
        String preview = this.makePreviewString((t) -> calcMultiplier(getPerkLevel(t), t),
                currentTool, previewTool, "x", "");
        return Component.m_237110_(this.getPreviewKey(), preview);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 20;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        // Every level costs a flat 5 points, so reaching level 20 costs 100 points.
        return 5;
    }

    @Override
    public float calcXpMult(IToolStackView tool, @Nullable LivingEntity player) {
        int perkLevel = this.getPerkLevel(tool);
        if (perkLevel == 0)
            return 1.0F;

        // The penalty check gates the whole bonus, so a tool with no penalty gets 1 whatever its
        // perk level.
        return ToolNbtCommons.getPenaltyLevel(tool) > 0 ? calcMultiplier(perkLevel, tool) : 1.0f;
    }
}
