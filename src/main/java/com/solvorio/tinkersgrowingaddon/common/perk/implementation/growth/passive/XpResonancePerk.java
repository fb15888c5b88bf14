/*
 * Scales XP with the player's level, counted only up to a cap that depends on perk level.
 * baseFactor sets the multiplier per 100 player levels, and calcLevelLimit sets the cap at 40
 * levels per perk level, or 150 with the passive specialization. calcXpMult combines the two for
 * Player entities only, and any other entity gets 1. getPreview fills both placeholders of the
 * preview text, the factor and the cap, comparing the current and preview tools.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.passive;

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

public class XpResonancePerk extends GrowthPerk implements IXPFactor {

	/**
	 * 0 at level 0, so an unlearned perk adds nothing; otherwise 0.5 + 0.1 per level, for example
	 * 1.5 at level 10.
	 */
	private static final Function<Integer, Float> baseFactor = (Integer l) -> l==0 ? 0f : 0.5f + 0.1f * l;
	private static final int calcLevelLimit(int perkLevel, IToolContext tool) {
		// For example, level 10 gives a cap of 400 player levels, or 1500 with the specialization.
		return perkLevel * (PerkDataManager.getHasPassiveSpecialized(tool) ? 150 :40) ;
	}
	public XpResonancePerk() {
		super("xp_resonance", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/xp_resonance.png"), GrowthType.PASSIVE,2);
	}

	@Override
	public String getLocaledName( String locale) {
		return switch(locale) {
			case "en_us" -> "Experienced XP";
			case "ja_jp" -> "経験値経験";
			default -> null;
		};
	}


	@Override
	public String getLocaleDescription( String locale) {
		return switch(locale) {
			case "en_us" -> "Gain an XP multiplier based on your player level.";
			case "ja_jp" -> "プレイヤーレベルに応じて経験値倍率を得ます。";
			default -> null;
		};
	}


	@Override
	public String getLocalePreview( String locale) {
		return switch(locale) {
			case "en_us" -> "XP multiplier per 100 player levels: %s\nPlayer Level Limit: %s";
			case "ja_jp" -> "100プレイヤーレベル毎経験値倍率: %s\n上限プレイヤーレベル: %s";
			default -> null;
		};
	}

	@Override
	public String getLocaleSpecializedText( String locale) {
		return switch(locale) {
			case "en_us" -> "The player level limit is increased significantly.";
			case "ja_jp" -> "プレイヤーレベル上限が大幅に引き上げられます。";
			default -> null;
		};
	}

	@Override
	public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
		int currentLevel = getPerkLevel(currentTool);
		int previewLevel = getPerkLevel(previewTool);

		// The factor depends only on perk level, so it is built from the two levels, while the cap
		// needs each tool for its specialization check.
		String preview1 = makePreviewStringAddMult(baseFactor,  currentLevel,  previewLevel);
		String preview2 = makePreviewString((t)-> calcLevelLimit(getPerkLevel(t),t),currentTool,previewTool,"","");

		return Component.m_237110_(getPreviewKey(),preview1,preview2);
	}

	@Override
	public int getMaxLevel(IToolContext tool) {
		return 10;
	}

	@Override
	public int getPointCost(IToolContext tool, int fromLevel) {
		return 3;
	}

	@Override
	public float calcXpMult(IToolStackView tool, @Nullable LivingEntity player) {
		int perkLevel = getPerkLevel(tool);
		// A null entity or any entity that is not a Player falls through to the neutral 1.
		if(player instanceof Player p) {
			int playerLevel = p.f_36078_;
			// Player levels above the cap count as the cap; for example, perk 10 without the
			// specialization and player level 250 gives min(250, 400) = 250, so the result is 1 +
			// 1.5 * 250 / 100 = 4.75.
			int effectLevel = Math.min(playerLevel,calcLevelLimit(perkLevel,tool));
			return 1f + baseFactor.apply(perkLevel) * effectLevel / 100f;
		}

		return 1f;
	}
}
