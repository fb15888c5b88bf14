/*
 * Ascension perk that, once applied, raises the tool's stored level to a floor of ten per perk
 * level. onApply reads the perk level and the tool level from the same persistent data, and writes
 * only when the floor is higher, so it never lowers a level. The same initLevel function drives
 * the preview, and the point cost grows by one with each level taken.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.AscensionPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IApplyWork;

import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;

public class InitiativePerk extends AscensionPerk implements IApplyWork {
    /**
     * Maps the perk level to the tool-level floor: perk level 5 gives 50, and the maximum of 50
     * gives 500. getPreview and onApply both use it, so the preview shows the value that is set.
     */
    private static Function<Integer, Integer> initLevel = (perkLevel) -> perkLevel * 10;

    public InitiativePerk() {
        super("initiative", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/initiative.png"), 80, 0.9);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Head Start";
            case "ja_jp" -> "スタートダッシュ";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Instantly raises the tool level to the specified value when applied.";
            case "ja_jp" -> "適用後、即座にツールレベルを指定の値まで増加させます。";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "Tool Level: %s";
            case "ja_jp" -> "ツールレベル: %s";
            default -> null;
        };
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        var currentLevel = this.getPerkLevel(currentTool);
        var previewLevel = this.getPerkLevel(previewTool);
        var preview = makePreviewStringPlain(initLevel, currentLevel, previewLevel);
        return Component.m_237110_(getPreviewKey(), preview);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 50;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        // Cost of going from fromLevel to the next level: 1 for the first level, 2 for the second.
        // Reaching level n therefore costs n(n+1)/2 in total, which is 1275 for level 50.
        return fromLevel + 1;
    }

    @Override
    public void onApply(IToolStackView tool, LivingEntity player) {
        // The perk level and the tool level both come from this persistent data object, and any
        // new level is written back to it.
        ModDataNBT data = tool.getPersistentData();
        var init = initLevel.apply(this.getPerkLevel(data));
        var level = ToolNbtCommons.getToolLevel(data);
        // Only raises the level. With perk level 3 (floor 30), a tool at level 12 is set to 30,
        // while a tool at level 40 stays at 40.
        if (init > level) {
            ToolNbtCommons.setLevel(data, init);
        }
    }
}
