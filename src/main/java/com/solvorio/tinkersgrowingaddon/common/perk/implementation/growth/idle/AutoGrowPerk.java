/*
 * Grants a tool experience on a repeating interval as an IDLE growth perk. The interval hook
 * returns 6, or 3 when the tool has the idle specialization. The trigger hook adds a symbiosis
 * bonus to basicIncome, multiplies by the perk level and passes the result to GrowthLogic.gainXp.
 * The tooltip preview shows the base income, plus a second figure through a separate translation
 * key when symbiosis is present. Locale methods return null for any language other than English
 * and Japanese.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.idle;

import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthLogic;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ITickIntervalWork;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class AutoGrowPerk extends GrowthPerk implements ITickIntervalWork {
    /**
     * Experience per perk level per trigger before any symbiosis bonus; for example, level 3
     * without symbiosis yields 60.
     */
    private static final int basicIncome = 20;

    public AutoGrowPerk() {
        super("autogrow",
                ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/autogrow.png"),
                GrowthType.IDLE, 0);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Auto Growing";
            case "ja_jp" -> "自動成長";
            default -> null;
        };

    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Earn XP per 1 minute automatically.";
            case "ja_jp" -> "1分毎に自動で経験値を得ます。";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "XP Earn: %s";
            case "ja_jp" -> "獲得経験値: %s";
            default -> null;
        };
    }

    @Override
    public String getLocaleSpecializedText(String locale) {
        return switch (locale) {
            case "en_us" -> "Interval is set to 30 seconds.";
            case "ja_jp" -> "経験値の取得は30秒間隔になります。";
            default -> null;
        };
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        // Levels are read from both tool views so the preview can show a change before it is
        // applied; symbiosis levels are compared too because they change the displayed text.
        int currentLevel = getPerkLevel(currentTool);
        int previewLevel = getPerkLevel(previewTool);
        int currentSymb = ToolNbtPerks.getPerkLevel(currentTool, PerkRegistry.SYMBIOSIS);
        int previewSymb = ToolNbtPerks.getPerkLevel(previewTool, PerkRegistry.SYMBIOSIS);
        MutableComponent previewComp = makePreviewStr(currentLevel, currentSymb);

        // The target text is built only when either level differs; otherwise the current value is
        // shown alone.
        if (currentLevel != previewLevel || currentSymb != previewSymb) {
            MutableComponent targetComp = makePreviewStr(previewLevel, previewSymb);
            previewComp.m_130946_(" -> ").m_7220_(targetComp);
        }

        return Component.m_237110_(getPreviewKey(), previewComp);
    }

    /**
     * Shows the autogrow level times basicIncome; with symbiosis it passes that base and the
     * product of both levels to a dedicated translation key, so levels 4 and 2 give 80 and 8. The
     * actual bonus comes from getBonusAutoGrowing at trigger time, not from this product.
     */
    private MutableComponent makePreviewStr(int autoGrowPerkLevel, int symbiosisPerkLevel) {
        int baseValue = basicIncome * autoGrowPerkLevel;

        if (symbiosisPerkLevel == 0)
            return Component.m_237113_(Integer.toString(baseValue));

        MutableComponent comp = Component.m_237110_("perk.tinkersgrowingaddon.auto_symb.preview",
                baseValue, autoGrowPerkLevel * symbiosisPerkLevel);

        return comp;
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 20;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        // Cost rises by one per level starting at 1 and caps at 5: fromLevel 0 costs 1, fromLevel
        // 4 or higher costs 5.
        return Math.min(fromLevel + 1, 5);
    }

    @Override
    public int getIntervalTick(IToolStackView tool) {
        // The specialization halves the interval from 6 to 3.
        return PerkDataManager.getHasIdleSpecialized(tool) ? 3 : 6;
    }

    @Override
    public void onIntervalTrigger(int perkLevel, IToolStackView tool, @Nullable LivingEntity player) {

        // The symbiosis bonus is added before multiplying by the level, so it scales with the
        // level: a bonus of 5 at level 3 gives (20 + 5) * 3 = 75 XP. A null player is passed
        // through unchanged.
        int basic = basicIncome + PerkRegistry.SYMBIOSIS.getBonusAutoGrowing(tool, player);

        int xp = basic * perkLevel;

        GrowthLogic.gainXp(tool, xp, player);
    }
}
