/*
 * Defines a slot perk that adds defense slots, up to 100 levels at a flat 5 points per level, with
 * en_us and ja_jp text and null for any other locale.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.slot;

import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.SlotPerk;

import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;

public class DefenseSlotPerk extends SlotPerk {

    public DefenseSlotPerk() {
        super("defense_slot", SlotType.DEFENSE, "defense", 52, 27);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Defense Slot +";
            case "ja_jp" -> "防御スロット";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Grants an additional defense slot.";
            case "ja_jp" -> "防御スロットを追加します。";
            default -> null;
        };
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 100;
    }

    /**
     * fromLevel is ignored, so going from level 0 to level 100 costs 100 * 5 = 500 points in
     * total.
     */
    @Override
    public int getPointCost(IToolContext tool, int fromLevel){
        return 5;
    }

}
