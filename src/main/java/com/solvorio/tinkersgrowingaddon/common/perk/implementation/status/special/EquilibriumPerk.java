/*
 * Defines a special perk that raises the bonus of STATUS perks by the tool's unspent Growth
 * points, damped by the tool's penalty level. It costs 10 points and unlocks only at tool level
 * 40. calcBonusFactor reads the remaining points from PerkDataManager and the penalty level from
 * the tool on every call, so the result follows spending and penalties without any state of its
 * own.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.special;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.SpecialPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IStatusBonusFactor;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;

public class EquilibriumPerk extends SpecialPerk implements IStatusBonusFactor {

    public EquilibriumPerk() {
        super("equilibrium", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/equilibrium.png"), 100, 116);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Equilibrium Profit";
            case "ja_jp" -> "均衡利潤";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        // The percent signs are doubled because this text is run through a format call; a single %
        // would break it.
        return switch (locale) {
            case "en_us" -> "For every unused Growth point, the bonus of STATUS perks increases by 1%%.\n" +
                    "For each Penalty Level, this bonus is reduced multiplicatively by 10%%.";
            case "ja_jp" -> "未使用の育成ポイント1につき、STATUSパークの増加量が1%%増加します。\n" +
                    "ペナルティレベル1につき、この増加量は乗算で10%%減少します。";
            default -> null;
        };
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        return 10;
    }

    /**
     * Returns only the added fraction and never a negative value; the perk level and target stat
     * do not change it. Example: 30 unused points and penalty level 2 give 0.30 * (1 - 0.2) =
     * 0.24. The reduction here is linear, so at penalty level 10 or more the factor is 0 or below
     * and the clamp returns 0.
     */
    @Override
    public float calcBonusFactor(int perkLevel, IToolContext tool, FloatToolStat target) {
        float adder = 0.01f * PerkDataManager.getRemainPoint(tool, PerkPointType.GROWTH);
        float factor = 1.0f - 0.1f * ToolNbtCommons.getPenaltyLevel(tool);
        float addBonus = adder * factor;
        return addBonus > 0 ? addBonus : 0;
    }

    @Override
    protected boolean isUnlockedExtra(IToolStackView tool, int currentPerkLevel) {
        return ToolNbtCommons.getToolLevel(tool) >= 40;
    }

    /**
     * Uses the same fixed level of 40 that isUnlockedExtra checks, so the two values must be kept
     * equal.
     */
    @Override
    protected Component getUnlockRequirementMessageExtra(IToolStackView tool, int currentPerkLevel) {
        return Component.m_237110_("gui.tinkersgrowingaddon.tooltip.require_tool_level", 40).m_130940_(ChatFormatting.RED);
    }

}
