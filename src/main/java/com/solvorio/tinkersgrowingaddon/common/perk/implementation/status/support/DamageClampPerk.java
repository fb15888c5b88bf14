/*
 * Defines a status perk whose level sets a damage cap value, which its text describes as limiting
 * the damage the tool takes at one time. Higher levels give a lower cap. damageCap maps a level to
 * the number shown in the preview, and each of the four levels costs a flat 5 points.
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

public class DamageClampPerk extends PerkBase {
	/**
	 * The cap is 6 minus the level: level 1 gives 5 and the maximum level 4 gives 2. Level 0 would
	 * give 6, but the preview shows the disabled text for a current level of 0 instead.
	 */
	public int damageCap(int perkLevel) {
		return 6 - perkLevel;
	}

	public DamageClampPerk() {
		super("damage_clamp",
				PerkPointType.STATUS,
				ResourceLocation.fromNamespaceAndPath(
						"tinkersgrowingaddon", "textures/perk/damage_clamp.png"),
				141, 32);
	}

	/**
	 * Returns the same id that the constructor passes to the base class.
	 */
	@Override
	public String getId() {
		return "damage_clamp";
	}

	@Override
	public String getLocaledName(String locale) {
		return switch (locale) {
		case "en_us" -> "Damage Cap";
		case "ja_jp" -> "ダメージキャップ";
		default -> null;
		};
	}

	@Override
	public String getLocaleDescription(String locale) {
		return switch (locale) {
		case "en_us" -> "Limits the amount of damage the tool can take at one time.";
		case "ja_jp" -> "ツールが一度に受けるダメージを制限します。";
		default -> null;
		};
	}

	@Override
	public String getLocalePreview(String locale) {
		return switch (locale) {
		case "en_us" -> "Damage Cap: %s";
		case "ja_jp" -> "ダメージ上限: %s";
		default -> null;
		};
	}

	@Override
	public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
		int currentLevel = ToolNbtPerks.getPerkLevel(currentTool, this);
		int previewLevel = ToolNbtPerks.getPerkLevel(previewTool, this);

		// レベル1で5cap, 2:4, 3:3, 4:2
		MutableComponent preview = Component.m_237119_();
		// A perk not yet learned (current level 0) shows the disabled text in place of a number.
		preview.m_7220_(currentLevel == 0
				? Component.m_237115_("tooltip.tinkersgrowingaddon.state.disabled")
				: Component.m_237113_(Integer.toString(damageCap(currentLevel))));
		// Only when the preview level differs are the arrow and the new cap appended; going from
		// level 1 to 2 shows "5 -> 4".
		if (currentLevel != previewLevel) {
			preview.m_7220_(Component.m_237113_(" -> "));
			preview.m_7220_(Component.m_237113_(Integer.toString(damageCap(previewLevel))));
		}
		// The built component fills the %s slot of the preview text.
		return Component.m_237110_(getPreviewKey(), preview);
	}

	@Override
	public int getMaxLevel(IToolContext tool) {
		// maxCap 2
		return 4;
	}

	@Override
	public int getPointCost(IToolContext tool, int fromLevel) {
		// The cost is the same at every level, so all four levels together cost 20 points.
		return 5;
	}
}
