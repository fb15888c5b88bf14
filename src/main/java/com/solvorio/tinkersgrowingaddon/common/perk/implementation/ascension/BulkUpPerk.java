/*
 * Ascension perk whose level sets a STATUS cap value. Perk previews show that value for the
 * current tool and, when it differs, the value after the change. The level goes up to 50 at a flat
 * cost of one point per level.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension;

import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.AscensionPerk;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class BulkUpPerk extends AscensionPerk {

    /**
     * 25 plus 15 per perk level: level 0 gives 25, level 3 gives 70, and the maximum level 50
     * gives 775.
     */
    public int getStatusCap(IToolContext tool) {
        return 25 + this.getPerkLevel(tool) * 15;
    }

    public BulkUpPerk() {
        super("bulk_up", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/bulk_up.png"), 80, -0.2);
    }

    /**
     * Returns null for any locale other than en_us and ja_jp, as do the description and preview
     * lookups below.
     */
    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Bulk Up";
            case "ja_jp" -> "バルクアップ";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Extends the interval for STATUS perk point cost increases.";
            case "ja_jp" -> "STATUSパークのポイントコスト上昇の周期を増加します。";
            default -> null;
        };
    }

    /**
     * The single %s is filled by getPreview.
     */
    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "STATUS Cost Increase Interval: %s";
            case "ja_jp" -> "STATUS コスト上昇周期: %s";
            default -> null;
        };
    }

    /**
     * Gives "70" when both tools have the same perk level, or "70 -> 85" when the preview tool is
     * one level higher. The string fills the single placeholder of the preview text.
     */
    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        var sb = new StringBuilder();
        var c = this.getStatusCap(currentTool);
        var p = this.getStatusCap(previewTool);
        sb.append(c);
        if (c != p) {
            sb.append(" -> ")
                    .append(p);
        }
        return Component.m_237110_(getPreviewKey(), sb.toString());
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 50;
    }

    /**
     * A flat cost, so reaching the maximum of 50 from level 0 takes 50 points.
     */
    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        return 1;
    }
}
