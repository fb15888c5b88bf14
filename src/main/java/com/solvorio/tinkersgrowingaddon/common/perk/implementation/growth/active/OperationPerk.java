/*
 * Picks a set of target effects per tool and gives a 4x XP multiplier while the player has any of
 * them. onIntervalTrigger, which onApply also calls, shuffles the indices 0 to 7 and stores the
 * first five in the tool's persistent data. calcXpMult and addInventoryTooltip then read the first
 * min(level, 5) of those indices and map them through one of two eight-effect pools, using the
 * second pool when PerkDataManager reports ACTIVE specialization. Both pools share the stored
 * indices, so changing specialization swaps the effects without rerolling.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.active;

import com.google.common.collect.ImmutableList;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IApplyWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IHasInventoryTooltip;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ITickIntervalWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IXPFactor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;

public class OperationPerk extends GrowthPerk implements IXPFactor, ITickIntervalWork, IApplyWork, IHasInventoryTooltip {

    /**
     * Key of the compound in the tool's persistent data; onApply removes it when the perk is at
     * level 0.
     */
    private static final ResourceLocation OPERATION_INDEX_KEY = ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "operation");
    private static final String INDEX_KEY = "index";
    private static final List<MobEffect> OPERATION_POOL = ImmutableList.of(
        MobEffects.f_19610_,
        MobEffects.f_19615_,
        MobEffects.f_19620_,
        MobEffects.f_19614_,
        MobEffects.f_19612_,
        MobEffects.f_19599_,
        MobEffects.f_19604_,
        MobEffects.f_19594_);

    /**
     * Same size as OPERATION_POOL, which lets one stored index list address either pool.
     */
    private static final List<MobEffect> OPERATION_EASY_POOL = ImmutableList.of(
        MobEffects.f_19592_,
        MobEffects.f_19611_,
        MobEffects.f_19609_,
        MobEffects.f_19605_,
        MobEffects.f_19621_,
        MobEffects.f_19591_,
        MobEffects.f_19606_,
        MobEffects.f_19619_);
    /**
     * Holds 0 to 7, one entry per OPERATION_POOL slot.
     */
    private static final List<Integer> INDEXER = new ArrayList<>();
    static
    {
        for(int i = 0; i < OPERATION_POOL.size(); i++)
        {
            INDEXER.add(i);
        }
    }

    public OperationPerk() {
        super("operation", ResourceLocation.fromNamespaceAndPath("minecraft","textures/item/filled_map.png"), GrowthType.ACTIVE, 4);
    }


    @Override
    public String getLocaledName(String locale) {
        String s;
        switch (locale) {
            case "ja_jp":
                s  = "指令";
                break;
            case "en_us":
                s = "Operation";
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
                s  = "10分毎にステータス効果が指定され、そのいずれかを所有していると4倍の経験値倍率を得ます。";
                break;
            case "en_us":
                s = "Every 10 minutes, state effects are applied. While you have any of these, gain a 4x XP multiplier.";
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
                s  = "指定ステータス効果数: %s";
                break;
            case "en_us":
                s = "Choices: %s";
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
                s  = "指定されるステータス効果が簡単になります。";
                break;
            case "en_us":
                s = "Operation becomes easier.";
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

        // Shows the level itself, which is also the number of stored effects that count.
        String preview = this.makePreviewStringPlain(l -> l, currentLevel, previewLevel);
        return Component.m_237110_(this.getPreviewKey(), preview);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        // Also sets how many indices onIntervalTrigger stores, so it must stay at most the pool
        // size of 8.
        return 5;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        return 5;
    }

    @Override
    public void onApply(IToolStackView tool, LivingEntity player) {
        int level = this.getPerkLevel(tool);
        // Level 0 drops the stored selection; any other level rerolls it at once, so the tool has
        // targets as soon as the perk is applied.
        if(level == 0)
        {
            tool.getPersistentData().remove(OPERATION_INDEX_KEY);
        }
        else
        {
            this.onIntervalTrigger(level, tool, player);
        }

    }

    @Override
    public int getIntervalTick(IToolStackView tool) {
        // Fixed interval, independent of tool and level.
        return 60;
    }

    @Override
    public void onIntervalTrigger(int perkLevel, IToolStackView tool, @Nullable LivingEntity player) {
        // A copy is shuffled so INDEXER keeps 0 to 7 in order for every later call; the same
        // player at the same game time reproduces the same order.
        List<Integer> shuffled = new ArrayList<>(INDEXER);
        // seeded from the player and the game time, so the choice only changes per trigger
        Collections.shuffle(shuffled, new Random(player.m_20148_().hashCode() ^ player.m_9236_().m_46467_()) );

        // Stores getMaxLevel indices rather than perkLevel, so raising the level reveals more of
        // the same shuffle without rerolling, e.g. a level 2 tool uses stored slots 0 and 1, and
        // at level 3 it adds slot 2.
        int limit = this.getMaxLevel(tool);
        int[] index = new int[limit];
        for(int i = 0; i < limit; i++)
        {
            index[i] = shuffled.get(i);
        }
        CompoundTag tag = new CompoundTag();
        // Stored as an int array under INDEX_KEY inside its own compound, replacing any earlier
        // selection as a whole.
        tag.m_128385_(INDEX_KEY, index);
        tool.getPersistentData().put(OPERATION_INDEX_KEY, tag);
    }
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
        ModDataNBT data = tool.getPersistentData();

        // Reads the indices written by onIntervalTrigger; each index picks the same slot in
        // whichever pool applies.
        int[] indexer = data.getCompound(OPERATION_INDEX_KEY).m_128465_(INDEX_KEY);
        // Taking the min with getMaxLevel keeps the loop within the five stored indices even if
        // the level exceeds it.
        int limit = Math.min(perkLevel, this.getMaxLevel(tool));
        final List<MobEffect> pool;
        if(!PerkDataManager.getHasActiveSpecialized(tool))
        {
            pool = OPERATION_POOL;
        }
        else
        {
            pool = OPERATION_EASY_POOL;
        }

        for(int i = 0; i < limit; i++)
        {
            MobEffect effect = pool.get(indexer[i]);
            if(player.m_21023_(effect))
            {
                // Returns on the first matching effect, so holding several targets still gives
                // exactly 4, not a product.
                return 4f;
            }
        }
        return 1f;
    }
    @Override
    public void addInventoryTooltip(IToolStackView tool, @Nullable LivingEntity player, List<Component> tooltip) {
        // Lists the same effects calcXpMult checks, with identical index, limit and pool choice so
        // the tooltip and the multiplier agree; nothing is added for a tool without the perk.
        int level = this.getPerkLevel(tool);
        if(level <= 0)
        {
            return;
        }
        tooltip.add(Component.m_237115_("perk.tinkersgrowingaddon.operation_effect").m_130940_(ChatFormatting.DARK_AQUA));
        ModDataNBT data = tool.getPersistentData();

        int[] indexer = data.getCompound(OPERATION_INDEX_KEY).m_128465_(INDEX_KEY);
        int limit = Math.min(level, this.getMaxLevel(tool));
        final List<MobEffect> pool;
        if(!PerkDataManager.getHasActiveSpecialized(tool))
        {
            pool = OPERATION_POOL;
        }
        else
        {
            pool = OPERATION_EASY_POOL;
        }
        for(int i = 0; i < limit; i++)
        {
            MobEffect effect = pool.get(indexer[i]);
            // Each effect name is indented by two spaces under the header line.
            MutableComponent s = Component.m_237113_("  ").m_7220_(effect.m_19482_().m_6881_());
            tooltip.add(s.m_130940_(ChatFormatting.DARK_AQUA));
        }
    }



}
