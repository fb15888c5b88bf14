/*
 * Defines a slot perk that adds ability slots, up to 20 levels at a flat 5 points each, with en_us
 * and ja_jp text and null for any other locale. Its extra unlock check shares a tool-level ladder
 * with the Mending perk, so each level of either perk raises the requirement for the next level of
 * both.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.slot;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.SlotPerk;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class AbilitySlotPerk extends SlotPerk {

    public AbilitySlotPerk() {
        super("ability_slot", SlotType.ABILITY, "ability", 30, 27);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Ability Slot +";
            case "ja_jp" -> "アビリティスロット";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Grants an additional ability slot.";
            case "ja_jp" -> "アビリティスロットを追加します。";
            default -> null;
        };
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 20;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel){
        return 5;
    }

    /**
     * Each step costs 25 tool levels: with 2 Ability Slot levels and 1 Mending level, the next
     * level needs (2 + 1 + 1) * 25 = 100.
     */
    @Override
    protected boolean isUnlockedExtra(IToolStackView tool, int currentPerkLevel) {
        int toolLevel = ToolNbtCommons.getToolLevel(tool);
        int mendingLevel = ToolNbtPerks.getPerkLevel(tool, PerkRegistry.MENDING);
        return toolLevel >= (currentPerkLevel + mendingLevel + 1) * 25;
    }

    /**
     * Recomputes the threshold that isUnlockedExtra uses, so the two formulas must change
     * together; the message shows the needed level in red.
     */
    @Override
    protected Component getUnlockRequirementMessageExtra(IToolStackView tool, int currentPerkLevel) {
        int mendingLevel = ToolNbtPerks.getPerkLevel(tool, PerkRegistry.MENDING);
        int needLevel = (currentPerkLevel + mendingLevel + 1) * 25;
        return Component.m_237110_("gui.tinkersgrowingaddon.tooltip.require_tool_level", needLevel).m_130940_(ChatFormatting.RED);
    }
}
