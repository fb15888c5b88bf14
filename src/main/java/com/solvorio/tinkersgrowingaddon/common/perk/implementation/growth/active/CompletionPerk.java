/*
 * Converts a tool's durability into XP when onFullBreak is called: the durability stat is scaled
 * by a level-based factor, truncated, and passed to GrowthLogic.gainXp. getBonusFactor is shared
 * by the reward and by getPreview, so the tooltip shows the factor that is actually paid. The
 * factor switches from linear to accelerating growth when PerkDataManager reports the tool as
 * ACTIVE-specialized.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.active;

import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthLogic;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IFullBreakWork;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class CompletionPerk extends GrowthPerk implements IFullBreakWork {
    /**
     * Unspecialized, the factor is 0.4 per level (level 3 gives 1.2, level 20 gives 8.0).
     * Specialized, level i adds 0.4 + 0.2*i, summing to 0.4L + 0.1L(L-1) up to float rounding:
     * level 3 gives 0.4 + 0.6 + 0.8 = 1.8, and level 20 gives 46.0.
     */
    private static float getBonusFactor(int perkLevel, IToolStackView tool)
    {
        if(PerkDataManager.getHasActiveSpecialized(tool))
        {
            float bonus = 0f; // per-level increments: 0.4, 0.6, 0.8, 1.0, 1.2, ...
            for(int i = 0; i < perkLevel; i++)
            {
                bonus += 0.4f + 0.2f * i;
            }
            return bonus;
        }
        return perkLevel * 0.4f;
    }
    public CompletionPerk() {
        super("completion", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon","textures/perk/completion.png"), GrowthType.ACTIVE, 1);

    }
    /**
     * Restates the ACTIVE type also passed to the constructor.
     */
    @Override
    public GrowthType getGrowthType() {
        return GrowthType.ACTIVE;
    }

    @Override
    public String getLocaledName(String locale) {

        // The locale methods in this class return null for any locale other than ja_jp and en_us.
        String s;
        switch (locale) {
            case "ja_jp":
                s  = "完遂";
                break;
            case "en_us":
                s = "Completion";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }

    @Override
    public String getLocaleDescription(String locale) {
        String s;
        switch (locale) {
            case "ja_jp":
                s  = "耐久値が完全に回復した後に破損させると、最大耐久値に比例した経験値を得ます。";
                break;
            case "en_us":
                s = "Gain XP when broken after its durability has been fully restored. XP is based on durability.";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }

    @Override
    public String getLocalePreview(String locale) {
        String s;
        switch (locale) {
            case "ja_jp":
                s  = "経験値獲得量(耐久値比率): %s";
                break;
            case "en_us":
                s = "Gain XP (multiplier for durability): %s";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }

    @Override
    public String getLocaleSpecializedText(String locale) {
        String s;
        switch (locale) {
            case "ja_jp":
                s  = "経験値獲得量が強化されます。";
                break;
            case "en_us":
                s = "XP is increased.";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        int currentLevel = this.getPerkLevel(currentTool);
        int previewLevel = this.getPerkLevel(previewTool);
        // Each factor uses its own tool's specialization state, so a preview tool that differs in
        // specialization shows a changed factor even at an equal level.
        float currentBonus = getBonusFactor(currentLevel, currentTool);
        float previewBonus = getBonusFactor(previewLevel, previewTool);
        StringBuilder sb = new StringBuilder();
        sb.append("x");
        sb.append(PREVIEW_FORMAT.format(currentBonus));
        // The arrow and the new value appear only when the factor changes, e.g. going from level 2
        // to 3 unspecialized reads x0.8 -> x1.2.
        if(currentBonus != previewBonus)
        {
            sb.append(" -> ");
            sb.append("x");
            sb.append(PREVIEW_FORMAT.format(previewBonus));
        }
        return Component.m_237110_(this.getPreviewKey(), sb.toString());
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 20;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        // Each level costs 4 points regardless of fromLevel.
        return 4;
    }

    @Override
    public void onFullBreak(IToolStackView tool, LivingEntity player, CompoundTag carrier) {
        // A tool without the perk gains nothing; a level of 0 would also give a factor of 0.
        if(ToolNbtPerks.getPerkLevel(tool, this) > 0)
        {
            float maxDurability = tool.getStats().get(ToolStats.DURABILITY);
            int level = ToolNbtPerks.getPerkLevel(tool, this);
            // The cast truncates toward zero: durability 250 at level 3 gives 250 * 1.2 = 300
            // unspecialized, or 250 * 1.8 = 450 specialized.
            int xp = (int)(maxDurability * getBonusFactor(level, tool));
            GrowthLogic.gainXp(tool, xp, player);
        }
    }

}
