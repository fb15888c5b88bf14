/*
 * Maintains a per-tool "critical rate" float in persistent data under KEY_CRITICAL, which defaults
 * to 1 when absent and is returned by calcXpMult as the tool's XP multiplier. From tool level 100
 * on, each level up with a penalty level of 0 multiplies the stored rate by a critical factor of
 * 0.7 + 0.05 × perk level. That factor ranges from 0.7 at level 0 to 0.95 at level 5, so higher
 * perk levels slow the shrinking of the rate. provideLanguage adds the extra label key that
 * addInventoryTooltip uses to show the rate.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.AscensionPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ILevelUpWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IXPFactor;
import com.solvorio.tinkersgrowingaddon.datagen.LangProvider;

import java.text.DecimalFormat;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IModDataView;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class SupercriticalPerk extends AscensionPerk implements IXPFactor, ILevelUpWork {
    /**
     * This translation key is written by provideLanguage and read by addInventoryTooltip, so the
     * two must stay in step.
     */
    private final String criticalKey = "perk.tinkersgrowingaddon.critial";

    public static final ResourceLocation KEY_CRITICAL = ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "growable_critical");
    /**
     * Shows at most four decimals and drops trailing zeros; for example, 0.64 prints as "0.64" and
     * 0.512 as "0.512".
     */
    private static final DecimalFormat critFormat = new DecimalFormat("#.####");

    public float getCriticalFactor(IToolContext tool) {
        // At perk level 2 this gives 0.7 + 2 × 0.05 = 0.8.
        return 0.7f + getPerkLevel(tool) * 0.05f;
    }

    public float getCriticalRate(IToolContext tool) {
        IModDataView data = tool.getPersistentData();
        // A missing entry counts as 1, meaning no scaling before the first qualifying level up.
        return data.contains(KEY_CRITICAL) ? data.getFloat(KEY_CRITICAL) : 1f;
    }

    public SupercriticalPerk() {
        super("supercritical",
                ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon","textures/perk/supercritical.png"),
                52f, 0);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale){
            case "ja_jp" -> "超臨界";
            case "en_us" -> "Supercritical";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale){
            case "ja_jp" -> "1レベル毎の臨界倍率変動を緩和します。";
            case "en_us" -> "Reduces the fluctuation of the Critical Multiplier per level.";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        return switch (locale){
            case "ja_jp" -> "レベル毎臨界倍率: %s";
            case "en_us" -> "Critical Multiplier per Level: %s";
            default -> null;
        };
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        var sb = new StringBuilder();
        var c = this.getCriticalFactor(currentTool);
        var p = this.getCriticalFactor(previewTool);
        // The output takes the form "x0.7", or "x0.7 -> x0.75" when the preview tool's perk level
        // differs.
        sb.append("x" + PREVIEW_FORMAT.format(c));

        // Both values come from the same formula, so equal perk levels yield identical floats and
        // the arrow is left out.
        if(c != p){
            sb.append(" -> ");
            sb.append("x" + PREVIEW_FORMAT.format(p));
        }

        return Component.m_237110_(this.getPreviewKey(), sb.toString());
    }

    public String getLocaleCritical(String locale) {
        return switch (locale){
            case "ja_jp" -> "臨界倍率";
            case "en_us" -> "Critical Multiplier";
            default -> null;
        };
    }

    @Override
    public void provideLanguage(LangProvider prov, String locale) {
        super.provideLanguage(prov, locale);
        // Registers the tooltip label on top of the parent's name, description and preview
        // entries.
        prov.add(this.getCriticalKey(), this.getLocaleCritical(locale));
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 5;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        return 1 + fromLevel;
    }

    @Override
    public boolean isEnabled(IToolContext tool){
        // Returns true whatever the perk level or tool.
        return true;
    }

    @Override
    public float calcXpMult(IToolStackView tool, @Nullable LivingEntity player) {
        return getCriticalRate(tool);
    }

    @Override
    public void onLevelUp(IToolStackView tool, LivingEntity player, int nowLevel) {
        // From level 100 on, each penalty-free level up compounds the stored critical rate
        if (nowLevel >= 100 && ToolNbtCommons.getPenaltyLevel(tool) == 0){
            // The current rate is read first, so at perk level 2 two qualifying level ups take the
            // rate from 1 to 0.8 to 0.64. With no stored rate at perk level 0, the first one
            // stores 0.7.
            setFactor(tool, this.getCriticalRate(tool) * this.getCriticalFactor(tool));
        }
    }

    public void setFactor(IToolStackView tool, float value){
        tool.getPersistentData().putFloat(KEY_CRITICAL, value);
    }

    public void addInventoryTooltip(IToolStackView tool, LivingEntity player, List<Component> tooltip) {
        // The line is hidden for tools below level 100 or tools that have never ascended.
        if(ToolNbtCommons.getToolLevel(tool) < 100 || ToolNbtCommons.getAscensionCount(tool) == 0)return;

        float rate = this.getCriticalRate(tool);

        MutableComponent line = Component.m_237115_(criticalKey);
        // Appends ": x" plus the rate in critFormat to the label and colours the line blue.
        line.m_130946_(": x" + critFormat.format(rate)).m_130940_(ChatFormatting.BLUE);
        tooltip.add(line);
    }

    public String getCriticalKey() {
        return criticalKey;
    }
}
