/*
 * Defines a generic status perk that adds a flat amount to one float tool stat. Its effective
 * bonus is the per-level unit times the purchased level plus extra levels from every registered
 * IStatusBonusLevel worker. That result is then multiplied by one plus each IStatusBonusFactor
 * worker's factor. This one value drives both the upgrade preview and the inventory tooltip.
 * isValidFor gates the tooltip on the StatusType and, for durability, on the tool already having
 * durability.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.stat;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.StatusType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IHasInventoryTooltip;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IStatusBonusFactor;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IStatusBonusLevel;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class StatusPerk extends PerkBase implements IHasInventoryTooltip {
	private final FloatToolStat targetStat;
	private final float unit;
	private final StatusType statType;

	/**
	 * The perk id is "bonus_" plus statId, and the texture path is built from the same statId, so
	 * each statId needs a matching texture file. The last two arguments step by 22 per buttonIndex
	 * starting from 14 (index 2 gives 58), with 74 fixed.
	 */
	public StatusPerk(String statId, FloatToolStat targetStat, float unit, StatusType statusType,
			int buttonIndex) {

		super("bonus_" + statId,
				PerkPointType.STATUS,
				ResourceLocation.fromNamespaceAndPath(
						"tinkersgrowingaddon", "textures/perk/" + statId + ".png"),
				14 + 22 * buttonIndex, 74);

		this.targetStat = targetStat;
		this.unit = unit;
		statType = statusType;
	}

	// 名前・説明・プレビューはローカライズキー経由で表示するため、ここでは返さない
	@Override
	public final String getLocaledName(String locale) {
		return null;
	}

	@Override
	public final String getLocaleDescription(String locale) {
		return null;
	}

	@Override
	public final String getLocalePreview(String locale) {
		return null;
	}

	@Override
	public final MutableComponent getDisplayName() {
		return
				getTargetStat().getPrefix()
						.m_7220_(Component.m_237115_("perk.tinkersgrowingaddon.stat_perks.adder"));
	}

	@Override
	public final MutableComponent getDescription() {
		// Returns an empty component, so stat perks show no description text.
		return Component.m_237119_();
	}
	
	@Override
	public String getPreviewKey() {
		return "perk.tinkersgrowingaddon.stat_perks.preview";
	}

	@Override
	public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
		// Both tools go through the same getEffectiveBonus path, so the preview numbers match what
		// the tooltip shows.
		float currentBonus = getEffectiveBonus(currentTool);
		float previewBonus = getEffectiveBonus(previewTool);

		StringBuilder sb = new StringBuilder();
		sb.append(PREVIEW_FORMAT.format(currentBonus));
		// This is an exact float comparison: the arrow and the new value appear only when the two
		// bonuses differ, so an unchanged bonus shows one number.
		if (currentBonus != previewBonus) {
			sb.append(" -> ");
			sb.append(PREVIEW_FORMAT.format(previewBonus));
		}
		return Component.m_237110_(getPreviewKey(), sb.toString());
	}

	/**
	 * ステータスの種類がツールに適合するか判定する。耐久度が対象の場合は耐久度が0より大きいツールのみ。
	 *
	 * @param tool 判定対象のツール
	 * @return 加算可能ならtrue
	 */
	public boolean isValidFor(IToolStackView tool) {
		if (!statType.isValid(tool)) {
			return false;
		}
		// Durability is matched by reference to ToolStats.DURABILITY, and a tool whose durability
		// is zero or below is not valid for it.
		if (targetStat == ToolStats.DURABILITY) {
			return tool.getStats().get(ToolStats.DURABILITY) > 0;
		}
		return true;
	}

	@Override
	public int getMaxLevel(IToolContext tool) {
		return 200;
	}

	@Override
	public int getPointCost(IToolContext tool, int fromLevel) {
		// The cost rises by one point every status-level-cap levels, using integer division. With
		// a cap of 10, levels 0 to 9 cost 1 each, from level 10 they cost 2, and from level 25
		// they cost 3.
		return 1 + fromLevel / PerkDataManager.getStatusLevelCap(tool);
	}

	public float getEffectiveBonus(IToolContext tool) {
		int level = getPerkLevel(tool);
		
		// ツールごとのレベル・ボーナス加算
		for (IStatusBonusLevel bl : PerkRegistry.getEventWorkers(IStatusBonusLevel.class)) {
			level += bl.getBonusLevel(tool, targetStat);
		}

		// ツールごとのボーナス倍率
		float bonus = 1.0f;
		// Factors compound rather than add: 0.1 and 0.2 give 1.1 × 1.2 = 1.32, not 1.3.
		for (IStatusBonusFactor bf : PerkRegistry.getEventWorkers(IStatusBonusFactor.class)) {
			bonus *= (1 + bf.getBonusFactor(tool, targetStat));
		}

		// Example: unit 0.5, purchased level 10, two bonus levels and the factors above give 0.5 ×
		// 12 × 1.32 = 7.92. With no workers registered, the result is simply unit times level.
		return unit * level * bonus;
	}

	@Override
	public void addInventoryTooltip(IToolStackView tool, @Nullable LivingEntity player, List<Component> tooltip) {
		if (!isValidFor(tool)) {
			return;
		}
		float bonus = getEffectiveBonus(tool);
		// A zero bonus, such as no levels and no bonus levels, adds no tooltip line.
		if (bonus == 0) {
			return;
		}

		MutableComponent tip =
				// [ [.Text](+x.xx) ]
				getTargetStat().getPrefix()
						.m_7220_(Component.m_237113_("+" + PREVIEW_FORMAT.format(bonus)));
		// The line is the stat prefix followed by "+" and the value formatted with PREVIEW_FORMAT,
		// styled white.
		tooltip.add(tip.m_130940_(ChatFormatting.WHITE));
	}

	public FloatToolStat getTargetStat() {
		return targetStat;
	}

	public float getUnit() {
		return unit;
	}

	public StatusType getStatType() {
		return statType;
	}
}
