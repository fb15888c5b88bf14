/*
 * Defines a slot perk that adds upgrade slots, up to 100 levels at a flat 5 points per level, with
 * en_us and ja_jp text and null for any other locale.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.slot;

import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.SlotPerk;

import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;

public class UpgradeSlotPerk extends SlotPerk {

    public UpgradeSlotPerk() {
        super("upgrade_slot", SlotType.UPGRADE, "upgrade", 8, 27);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Upgrade Slot +";
            case "ja_jp" -> "アップグレードスロット";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Grants an additional upgrade slot.";
            case "ja_jp" -> "アップグレードスロットを追加します。";
            default -> null;
        };
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 100;
    }

    /**
     * The price does not depend on the current level, so every one of the 100 levels costs the
     * same 5 points.
     */
    @Override
    public int getPointCost(IToolContext tool, int fromLevel){
        return 5;
    }
}
