/*
 * Defines a special perk that costs a flat 20 points and whose unlock check mirrors the Ability
 * Slot perk. The tool-level threshold counts the levels of both perks, so every Mending or Ability
 * Slot level taken moves the next level of either perk 25 tool levels further out.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.special;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.SpecialPerk;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class MendingPerk extends SpecialPerk {

    public MendingPerk() {
        super("mending", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/mending.png"), 148, 116);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Mending";
            case "ja_jp" -> "経験値修繕";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Restores durability when gaining experience.\n" +
                    "The tool level required to unlock this perk is the same as for Ability Slots.";
            case "ja_jp" -> "プレイヤー経験値を取得することで耐久値を回復できます。\n" +
                    "このパークの取得条件のツールレベルはアビリティスロットと共通です。";
            default -> null;
        };
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel){
        return 20;
    }

    /**
     * With 1 Ability Slot level and no Mending, the first Mending level needs (0 + 1 + 1) * 25 =
     * 50 tool levels.
     */
    @Override
    protected boolean isUnlockedExtra(IToolStackView tool, int currentPerkLevel) {
        int toolLevel = ToolNbtCommons.getToolLevel(tool);
        int abilitySlotLevel = ToolNbtPerks.getPerkLevel(tool, PerkRegistry.ABILITY_SLOT);
        return toolLevel >= (currentPerkLevel + abilitySlotLevel + 1) * 25;
    }

    /**
     * Must use the same formula as isUnlockedExtra, so that the message shows the level the check
     * will accept.
     */
    @Override
    protected Component getUnlockRequirementMessageExtra(IToolStackView tool, int currentPerkLevel) {
        int abilitySlotLevel = ToolNbtPerks.getPerkLevel(tool, PerkRegistry.ABILITY_SLOT);
        int needLevel = (currentPerkLevel + abilitySlotLevel + 1) * 25;
        return Component.m_237110_("gui.tinkersgrowingaddon.tooltip.require_tool_level", needLevel).m_130940_(ChatFormatting.RED);
    }

}
