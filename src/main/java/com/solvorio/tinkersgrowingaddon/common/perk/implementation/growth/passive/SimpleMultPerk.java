/*
 * Applies a plain XP multiplier that grows with perk level, up to level 20. Without the passive
 * specialization it grows linearly, 1 + 0.2 per level; with it, it is 1.2 raised to the level.
 * calcXpMult and getPreview both use calcMultiplier, so the tooltip preview and the applied value
 * always agree.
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

public class SimpleMultPerk extends GrowthPerk implements IXPFactor {

	/**
	 * At level 5 this gives 2.0 linearly or about 2.49 specialized; at level 20 it gives 5.0 or
	 * about 38.3.
	 */
	private static final float calcMultiplier(int perkLevel, IToolContext tool) {
		return PerkDataManager.getHasPassiveSpecialized(tool) ?
				(float) Math.pow(1.2, perkLevel) :
				1f + 0.2f * perkLevel;
	}



	public SimpleMultPerk() {
		super("simple_mult", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/simple_mult.png"), GrowthType.PASSIVE,0);
	}

	@Override
	public String getLocaledName( String locale) {
		return switch(locale) {
			case "en_us" -> "XP Multiplier";
			case "ja_jp" -> "経験値倍率";
			default -> null;
		};
	}

	@Override
	public String getLocaleDescription( String locale) {
		return switch(locale) {
			case "en_us" -> "Get more XP!";
			case "ja_jp" -> "全ての入手する経験値に倍率を与えます。";
			default -> null;
		};
	}

	@Override
	public String getLocalePreview( String locale) {
		return switch(locale) {
			case "en_us" -> "XP Multiplier: %s";
			case "ja_jp" -> "経験値倍率: %s";
			default -> null;
		};
	}

	@Override
	public String getLocaleSpecializedText( String locale) {
		return switch(locale) {
			case "en_us" -> "The multiplier scales by a power of 1.2 per level.";
			case "ja_jp" -> "倍率はレベル毎にx1.2の累乗になります。";
			default -> null;
		};
	}

	@Override
	public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
		// Computes the multiplier separately for the current and preview tools, so each side uses
		// its own level and specialization state.
		String preview=makePreviewString((t)-> calcMultiplier(getPerkLevel(t),t),currentTool,previewTool,"x","");
		return Component.m_237110_(getPreviewKey(),preview);
	}

	@Override
	public int getMaxLevel(IToolContext tool) {
		return 20;
	}

	@Override
	public int getPointCost(IToolContext tool, int fromLevel) {
		// The cost rises by one per level and stays at 5 from level 4 upward: 1, 2, 3, 4, then 5;
		// reaching level 20 costs 1+2+3+4+16*5 = 90 points.
		return Math.min(fromLevel+1, 5);
	}

	@Override
	public float calcXpMult(IToolStackView tool, @Nullable LivingEntity player) {
		int perkLevel = getPerkLevel(tool);
		// Level 0 returns 1 directly, which also matches what calcMultiplier gives at level 0 for
		// either branch.
		if(perkLevel==0) return 1f;
		return calcMultiplier(perkLevel,tool);
	}
}
