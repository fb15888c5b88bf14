/*
 * Defines a growth perk that turns recent durability loss into an XP multiplier held in the tool's
 * persistent data. At each interval, onIntervalTrigger compares the current damage with the damage
 * stored at the previous interval and saves a bonus from the difference. calcXpMult only reads
 * that stored bonus and adds 1 to it. onApply clears both stored values when the perk is at level
 * 0, and otherwise runs an interval straight away.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.active;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IApplyWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ITickIntervalWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IXPFactor;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;

public class RushPerk extends GrowthPerk implements IXPFactor, ITickIntervalWork, IApplyWork {

    /**
     * Cap on the damage counted per interval: 100 per level.
     */
    private static final Function<Integer, Integer> damageLimit = (l) -> (100 * l);
    /**
     * Bonus per 100 damage counted: 0.2 per level.
     */
    private static final Function<Integer, Float> factor = (l) -> 0.2f * l;

    /**
     * Persistent-data keys for the damage seen at the last interval and for the bonus that
     * calcXpMult reads.
     */
    private static final ResourceLocation prevDamageKey = ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "rush_damage");
    private static final ResourceLocation bonusKey = ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "rush_bonus");

    public RushPerk(){
        super("rush", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/rush.png"), GrowthType.ACTIVE, 0);
    }

    @Override public String getLocaledName(String locale){
        return switch(locale){
            case "ja_jp" -> "ラッシュ";
            case "en_us" -> "Rush";
            default -> null;
        };
    }

    @Override public String getLocaleDescription(String locale){
        return switch(locale){
            case "ja_jp" -> "過去1分間の耐久値の消費が激しいほど、次の1分間の経験値倍率が増加します。\n耐久値の追跡は1分間隔です。この間に修理すると、消費扱いになりません。";
            case "en_us" -> "Heavy durability consumption in the past 1 min boosts XP multiplier for the next 1 min.";
            default -> null;
        };
    }

    @Override public String getLocalePreview(String locale){
        return switch(locale){
            case "ja_jp" -> "耐久値消費100毎倍率: %s\n消費量上限: %s";
            case "en_us" -> "XP multiplier per 100 durability damage: %s\nDamage Limit: %s";
            default -> null;
        };
    }

    @Override public String getLocaleSpecializedText(String locale){
        return switch(locale){
            case "ja_jp" -> "倍率更新時、直前の倍率の40%%を次の倍率に持ち越します。";
            case "en_us" -> "When the multiplier is updated, 40%% of the previous multiplier is carried over to the next.";
            default -> null;
        };
    }

    @Override public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool){
        int currentLevel = this.getPerkLevel(currentTool);
        int previewLevel = this.getPerkLevel(previewTool);
        String preview1 = makePreviewStringAddMult(factor, currentLevel, previewLevel);
        String preview2 = makePreviewStringPlain(damageLimit, currentLevel, previewLevel);
        return Component.m_237110_(this.getPreviewKey(), preview1, preview2);
    }

    @Override public int getMaxLevel(IToolContext tool){
        return 10;
    }

    /**
     * Cost rises by one per level and stops at 5: going from level 0 costs 1, from 4 costs 5, and
     * from 9 still costs 5.
     */
    @Override public int getPointCost(IToolContext tool, int fromLevel){
        return Math.min(fromLevel + 1, 5);
    }

    @Override public int getIntervalTick(IToolStackView tool){
        return 6;
    }

    /**
     * The first call only records a baseline damage value and sets no bonus.
     */
    @Override public void onIntervalTrigger(int perkLevel, IToolStackView tool, @Nullable LivingEntity player){
        ModDataNBT data = tool.getPersistentData();
        int nowDamage = tool.getDamage();
        if(!data.contains(prevDamageKey)){
            data.putInt(prevDamageKey, nowDamage);
            return;
        }
        int previousDamage = data.getInt(prevDamageKey);
        data.putInt(prevDamageKey, nowDamage);
        // The cap is applied before the sign check, so a repair (negative delta) still ends with a
        // bonus of 0. At level 5 the cap is 500; a delta of 300 gives 1.0 × 300 / 100 = 3.0, which
        // is a ×4 multiplier.
        int delta = Math.min(nowDamage - previousDamage, damageLimit.apply(perkLevel));
        float bonus = delta < 0 ? 0 : factor.apply(perkLevel) * delta / 100;
        // A specialized tool carries over 40% of the last stored bonus; a previous 3.0 adds 1.2 to
        // the new value, so a bonus can build up across intervals.
        if(PerkDataManager.getHasActiveSpecialized(tool)){
            bonus += data.getFloat(bonusKey) * 0.4f;
        }
        data.putFloat(bonusKey, bonus);
    }

    /**
     * At level 0 the stored bonus is ignored and the multiplier is exactly 1.
     */
    @Override public float calcXpMult(IToolStackView tool, LivingEntity player){
        ModDataNBT data = tool.getPersistentData();
        int perkLevel = this.getPerkLevel(data);
        if(perkLevel == 0) return 1;
        return 1 + data.getFloat(bonusKey);
    }

    @Override public void onApply(IToolStackView tool, LivingEntity player){
        ModDataNBT data = tool.getPersistentData();
        int level = this.getPerkLevel(data);
        // Removing the keys at level 0 means a later re-purchase starts with a new baseline
        // instead of a stale damage value or bonus.
        if(level == 0){
            data.remove(prevDamageKey);
            data.remove(bonusKey);
        } else {
            this.onIntervalTrigger(level, tool, player);
        }
    }

}
