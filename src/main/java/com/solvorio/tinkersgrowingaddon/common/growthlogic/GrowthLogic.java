package com.solvorio.tinkersgrowingaddon.common.growthlogic;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IGainXpWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ILevelUpWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IXPFactor;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IModDataView;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

/**
 * XP gain, level-ups and the limits around them. Every level check uses the effective level, the
 * tool level less its penalty levels.
 */
public class GrowthLogic {

    // Level 100 is where the critical multiplier, Reset Critical and ascension begin.
    private static final int FIRST_LIFE_MAX_LEVEL = 100;
    /**
     * This equals FIRST_LIFE_MAX_LEVEL but does a different job: it gates the altar, while the
     * other caps XP gain.
     */
    private static final int ASCEND_LEVEL = 100;

    /**
     * The product of every XP-factor perk's multiplier; 1 when none applies.
     */
    public static float calcXpFactor(IToolStackView tool, @Nullable LivingEntity entity) {
        float factor = 1f;
        for (IXPFactor perk : PerkRegistry.getEventWorkers(IXPFactor.class)) {
            factor *= perk.getXPMult(tool, entity);
        }
        return factor;
    }

    /**
     * Adds baseXp times the XP factor and levels the tool up as often as the XP covers the need.
     * The factor is read before the gain-XP perks run, so their changes count from the next gain.
     */
    public static void gainXp(IToolStackView tool, int baseXp, @Nullable LivingEntity entity) {
        // Zero or negative XP changes nothing and runs no perks.
        if (baseXp <= 0) return;
        int maxLevel = getMaxLevel(tool.getPersistentData());
        // A capped tool gains no XP and triggers no gain-XP perks. XP it already holds is left as
        // it is.
        if (effectiveLevel(tool) >= maxLevel) return;

        float factor = calcXpFactor(tool, entity);
        for (IGainXpWork perk : PerkRegistry.getEventWorkers(IGainXpWork.class)) {
            perk.onPlayerGainXp(tool, entity, baseXp);
        }

        // The product is truncated: 10 base XP at x1.04 adds 10, not 10.4.
        int xp = ToolNbtCommons.getXp(tool) + (int) (baseXp * factor);
        // Each pass raises the effective level by exactly one, whether it pays off a penalty or
        // adds a level. So the loop stops at maxLevel, and any XP left over stays stored.
        while (effectiveLevel(tool) < maxLevel) {
            int need = GrowthNeedXp.nextNeed(tool);
            if (xp < need) break;
            xp -= need;
            // A level-up pays off one penalty level first; only a tool without penalty rises.
            int penalty = ToolNbtCommons.getPenaltyLevel(tool);
            if (penalty > 0) {
                ToolNbtCommons.setPenaltyLevel(tool, penalty - 1);
            } else {
                ToolNbtCommons.setLevel(tool, ToolNbtCommons.getToolLevel(tool) + 1);
            }
            // Perks get the raw tool level, which does not change while a penalty is being paid
            // off. The same level can therefore reach them more than once.
            int level = ToolNbtCommons.getToolLevel(tool);
            for (ILevelUpWork perk : PerkRegistry.getEventWorkers(ILevelUpWork.class)) {
                perk.onLevelUp(tool, entity, level);
            }
        }
        ToolNbtCommons.setXp(tool, xp);
    }

    private static int effectiveLevel(IToolContext tool) {
        return ToolNbtCommons.getToolLevel(tool) - ToolNbtCommons.getPenaltyLevel(tool);
    }

    /**
     * 100 before the first ascension; after it, the highest milestone of the XP curve.
     */
    public static int getMaxLevel(IModDataView data) {
        // With an empty curve, an ascended tool's max is 0, so gainXp returns at once.
        return ToolNbtCommons.getAscensionCount(data) == 0 ? FIRST_LIFE_MAX_LEVEL : GrowthNeedXp.getMaxMilestoneLevel();
    }

    /**
     * A tool that has not ascended yet and stands at level 100 or more after its penalty.
     */
    public static boolean isAllowAscend(IToolContext tool) {
        // The ascended flag marks the tool left at the altar, so that tool cannot ascend again.
        return !ToolNbtCommons.getAscended(tool) && effectiveLevel(tool) >= ASCEND_LEVEL;
    }

    /**
     * The price of a refund at the bench of the given point type. Ascension points reset level,
     * XP and penalty; growth and status points cost a tenth of the level, rounded up, as penalty
     * levels, never lowering a penalty already larger.
     */
    public static void setPenalty(IToolStackView tool, PerkPointType type) {
        switch (type) {
            case ASCENSION -> {
                ToolNbtCommons.setLevel(tool, 0);
                ToolNbtCommons.setXp(tool, 0);
                ToolNbtCommons.setPenaltyLevel(tool, 0);
            }
            case GROWTH, STATUS -> {
                // This rounds a tenth of the level up: level 95 gives 10, 100 gives 10, 101 gives
                // 11, and 0 gives 0.
                int penalty = (ToolNbtCommons.getToolLevel(tool) + 9) / 10;
                ToolNbtCommons.setPenaltyLevel(tool, Math.max(penalty, ToolNbtCommons.getPenaltyLevel(tool)));
            }
        }
    }
}
