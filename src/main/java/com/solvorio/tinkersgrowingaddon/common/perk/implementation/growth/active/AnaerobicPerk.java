/*
 * Raises the XP multiplier while the wielder is short of air. calcXpMult turns the missing air
 * bubbles below five into a linear bonus scaled by perk level, and multiplies it further when air
 * is at or below zero. The bonus is skipped while the player has either of two effects, unless
 * PerkDataManager reports the tool as ACTIVE-specialized. The same factor and bonus functions feed
 * getPreview, so the tooltip numbers follow the real multiplier.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.active;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IXPFactor;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class AnaerobicPerk extends GrowthPerk implements IXPFactor {
    /**
     * Per-bubble multiplier of 0.1 per level, e.g. level 4 gives 0.4 for each bubble below five.
     */
    private static Function<Integer, Float> factor = l -> 0.1f * l;
    /**
     * Zero-air multiplier applied on top of the linear part; level 0 maps to 0, otherwise it is
     * 1.5 + 0.5 per level, e.g. level 4 gives 3.5 and level 20 gives 11.5.
     */
    private static Function<Integer, Float> bonus = l -> l == 0 ? 0f : 1.5f + 0.5f * l;

    public AnaerobicPerk() {
        super("anaerobic", ResourceLocation.fromNamespaceAndPath("minecraft", "textures/item/pufferfish.png"), GrowthType.ACTIVE, 2);
    }

    @Override
    public String getLocaledName(String locale) {
        String s;
        switch (locale) {
            case "ja_jp":
                s  = "無酸素運動";
                break;
            case "en_us":
                s = "Anaerobic";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }

    @Override
    public String getLocaleDescription(String locale) {
        // Builds the text in a StringBuilder so an unmatched locale leaves it empty and the method
        // returns null; getDescription fills the two %s slots with effect names.
        StringBuilder sb = new StringBuilder();
        switch (locale) {
            case "ja_jp":{
                sb.append("酸素ゲージが5を下回る時、その下回った値に応じて経験値倍率ボーナスを得ます。\n");
                sb.append("酸素ゲージが0の時、更にボーナスが増加します。\n");
                sb.append("%s、%sのステータス効果がある時は無効になります。");
                break;}
            case "en_us":
            {
                sb.append("When air supply goes below 5, gain XP multiplier bonus based on the amount by the threshold.\n");
                sb.append("When air supply is 0, gain more bonus.\n");
                sb.append("This perk is disabled while %s or %s effect is active.");
            }
            default:
                break;
        }
        String s = sb.toString();
        return s.isEmpty() ? null : s;
    }

    @Override
    public String getLocalePreview(String locale) {
        String s;
        switch (locale) {
            case "ja_jp":
                s  = "下回る1ゲージ毎経験値倍率: %s\n無酸素時ボーナス: %s";
                break;
            case "en_us":
                s = "XP multiplier per 1 unit belowing: %s\n0 Air Bonus: %s";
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
                s  = "水中呼吸が出来るときでも無効にならなくなります。";
                break;
            case "en_us":
                s = "No longer disable even you can water breathing.";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }

    @Override
    public MutableComponent getDescription() {
        // Passes the same two effects that calcXpMult checks as the description's format
        // arguments.
        return Component.m_237110_(this.getDescriptionKey(),
        MobEffects.f_19608_.m_19482_(),
        MobEffects.f_19592_.m_19482_());
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        int currentLevel = this.getPerkLevel(currentTool);
        int previewLevel = this.getPerkLevel(previewTool);

        String preview1 = this.makePreviewStringAddMult(factor, currentLevel, previewLevel);
        String preview2 = this.makePreviewStringMult(bonus, currentLevel, previewLevel);
        return Component.m_237110_(this.getPreviewKey(), preview1, preview2);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 20;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        return 5;
    }

    /**
     * Returns 1 (no change) for a missing player, an unlearned perk, air of five bubbles or more,
     * or a blocking effect; otherwise it returns 1 plus the computed bonus.
     */
    @Override
    public float calcXpMult(IToolStackView tool, @Nullable LivingEntity player) {
        if(player == null)
        {
            return 1f;
        }
        int perkLevel = this.getPerkLevel(tool);
        if(perkLevel == 0)
        {
            return 1f;
        }
        // Integer division counts whole bubbles, so air 149 gives delta 1 and air 150 or more
        // gives delta 0; any air from -29 to 29 divides to 0 and gives the full delta of 5.
        int air = player.m_20146_();
        // one air bubble equals 30 units of air supply
        int delta = 5 - (air / 30);
        if(delta <= 0)
        {
            return 1f;
        }

        // Specialization removes the effect check entirely; without it, either effect cancels the
        // bonus.
        if(!PerkDataManager.getHasActiveSpecialized(tool))
        {
            if(player.m_21023_(MobEffects.f_19608_) || player.m_21023_(MobEffects.f_19592_))
            {
                return 1f;
            }
        }
        // Worked case at level 4 with air 60: delta is 3, so mult is 3 * 0.4 = 1.2 and the result
        // is 2.2.
        float mult = delta * factor.apply(perkLevel);
        // While drowning the air supply counts down below zero before each reset to 0.
        if(air <= 0)
        {
            // At level 4 with air 0, delta is 5 and mult is 5 * 0.4 = 2.0, times 3.5 = 7.0, giving
            // a multiplier of 8.0.
            mult *= bonus.apply(perkLevel);
        }
        return (1f + mult);
    }

}
