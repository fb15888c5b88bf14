/*
 * Defines a status perk shown as a percentage bonus to the durability restored when repairing with
 * materials. Each level adds 40 percent, up to 20 levels, and each level costs a flat 5 points.
 * The preview renders the current and preview percentages through the shared makePreviewString
 * helper.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.support;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class RepairEfficiencyPerk extends PerkBase {
	public int bonusPercentage(int perkLevel) {
		// The bonus is linear: level 3 gives 120 and level 20, the maximum, gives 800.
		return 40 * perkLevel;
	}

	public RepairEfficiencyPerk() {
		super("repair_efficiency",
				PerkPointType.STATUS,
				ResourceLocation.fromNamespaceAndPath(
						"tconstruct", "textures/item/tool/parts/repair_kit.png"),
				97, 32);
	}

	@Override
	public String getLocaledName(String locale) {
		return switch (locale) {
		case "en_us" -> "Repair Efficiency";
		case "ja_jp" -> "修理効率";
		default -> null;
		};
	}

	@Override
	public String getLocaleDescription(String locale) {
		return switch (locale) {
		case "en_us" -> "Increases the amount of durability restored when repairing with materials.";
		case "ja_jp" -> "素材を用いて修理するときの効率が増加します。";
		default -> null;
		};
	}

	@Override
	public String getLocalePreview(String locale) {
		return switch (locale) {
		case "en_us" -> "Bonus Durability Restored: %s";
		case "ja_jp" -> "耐久値回復量増加: %s";
		default -> null;
		};
	}

	@Override
	public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
		int currentLevel = ToolNbtPerks.getPerkLevel(currentTool, this);
		int previewLevel = ToolNbtPerks.getPerkLevel(previewTool, this);

		// With an empty prefix and a "%" suffix, level 2 renders as a value like "80%".
		String preview = makePreviewString(l -> bonusPercentage(l), currentLevel, previewLevel, "", "%");
		return Component.m_237110_(getPreviewKey(), preview);
	}

	@Override
	public int getMaxLevel(IToolContext tool) {
		// maxBonus 800%
		return 20;
	}

	@Override
	public int getPointCost(IToolContext tool, int fromLevel) {
		// The cost is the same at every level, so all 20 levels cost 100 points.
		return 5;
	}
}
