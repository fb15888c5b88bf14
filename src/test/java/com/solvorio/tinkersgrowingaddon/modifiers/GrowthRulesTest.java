/*
 * Checks the order-sensitive rules behind growable pickaxes: a full break counts only after a hit
 * at full repair and is judged on the damage actually dealt, Damage Clamp caps a hit before
 * Fragile multiplies it, bonus stat perks add levels that are then scaled by factors multiplied
 * together, and timed perks run only on a server level and only when their specialisation allows
 * them.
 */
package com.solvorio.tinkersgrowingaddon.modifiers;

import static org.junit.jupiter.api.Assertions.*;
import static slimeknights.tconstruct.TinkerStandIn.*;

import com.solvorio.tinkersgrowingaddon.common.constants.ConstValues;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.library.tools.helper.ToolDamageUtil;
import slimeknights.tconstruct.library.tools.helper.ToolTickUtil;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;
import slimeknights.tconstruct.tools.TinkerTools;

/** The rules under jobs 5-7: full-break arming, clamp and fragile order, bonus levels and factors. */
class GrowthRulesTest {
    /**
     * Always builds an iron, wood and iron pickaxe; perks alternates id and level, and an odd
     * count fails on the last id.
     */
    static ToolStack pick(String... perks) {
        StandInHost.load();
        ToolStack t = ToolStack.createTool(TinkerTools.PICKAXE, List.of(IRON, WOOD, IRON));
        t.addModifier(ConstValues.GROWABLE_ID, 1);
        for (int i = 0; i < perks.length; i += 2)
            ToolNbtPerks.setPerkLevel(t, PerkRegistry.getFromId(perks[i]), Integer.parseInt(perks[i + 1]));
        return t;
    }

    /**
     * Returns the damage actually applied, so clamps and multipliers show in the result instead of
     * the requested amount.
     */
    static int hit(ToolStack t, int amount) {
        int before = t.getDamage();
        ToolDamageUtil.damage(t, amount, StandInHost.player(), t.getStack());
        return t.getDamage() - before;
    }

    @Test
    void fullBreakArmsOnlyByAHitAtFullRepairAndJudgesTheFinalAmount() {
        ToolStack never = pick("revival", "1");
        // setDamage goes around damage(), so no hit at full repair ever arms the trigger and the
        // break below adds no Revival stacks.
        never.setDamage(240); // made damaged, never hit at full repair
        hit(never, 20);
        assertTrue(never.isBroken());
        assertEquals(0, PerkRegistry.REVIVAL.getStack(never));

        ToolStack fragile = pick("revival", "1", "fragile", "1");
        hit(fragile, 1); // armed, 2 damage
        fragile.setDamage(248);
        // With 2 durability left, the doubled hit breaks the tool exactly, so the final amount
        // counts as a full break and Revival gets 3 stacks.
        assertEquals(2, hit(fragile, 1)); // 1 x2 uses up the last 2
        assertEquals(3, PerkRegistry.REVIVAL.getStack(fragile));

        ToolStack clamped = pick("revival", "1", "damage_clamp", "3");
        hit(clamped, 1);
        clamped.setDamage(245);
        // Starting at 245, the requested 10 is cut to 3, reaching 248 of 250, so the tool survives
        // and Revival gains nothing.
        assertEquals(3, hit(clamped, 10)); // capped at 3: 2 left, no full break
        assertEquals(0, PerkRegistry.REVIVAL.getStack(clamped));
    }

    @Test
    void clampComesBeforeFragile() {
        ToolStack t = pick("damage_clamp", "4", "fragile", "2"); // cap 2, x3
        // Damage Clamp 4 caps at 2 and Fragile 2 triples: 10 becomes 2, then 6, and 1 is under the
        // cap, so it just triples to 3.
        assertEquals(6, hit(t, 10)); // fragile first would give min(30, 2) = 2
        assertEquals(3, hit(t, 1));
    }

    @Test
    void bonusLevelsAddAndBonusFactorsMultiply() {
        ToolStack t = pick("bonus_attack_damage", "10", "bonus_durability", "1", "fragile", "1", "forced_grow", "1",
                "equilibrium", "1", "supercompensation", "1");
        ToolNbtCommons.setLevel(t, 10);
        ToolNbtCommons.setPenaltyLevel(t, 2);
        // 3999 stacks count as 3 because only whole thousands count, as the 999 case below
        // confirms.
        PerkRegistry.SUPERCOMPENSATION.setStack(t, 3999);
        t.rebuildStats();
        // Equilibrium: 10 unspent growth points x 1% x (1 - 2 x 10%) = 0.08; Supercompensation: 3 x 0.5% = 0.015
        float factor = 1.08f * 1.015f;
        // attack: 10 + 10 (Fragile) + 2 (Forced Grow: level 10 / 5) levels of 0.1; durability: 1 + 2 levels of 50
        assertEquals(2.5f + 0.1f * 22 * factor, t.getStats().get(ToolStats.ATTACK_DAMAGE), 1e-4);
        assertEquals(250f + 50 * 3 * factor, t.getStats().get(ToolStats.DURABILITY), 1e-3);
        PerkRegistry.SUPERCOMPENSATION.setStack(t, 999); // under 1000 stacks: no change
        t.rebuildStats();
        // Below 1000 stacks the Supercompensation factor drops out, leaving only Equilibrium's
        // 1.08.
        assertEquals(250f + 50 * 3 * 1.08f, t.getStats().get(ToolStats.DURABILITY), 1e-3);
    }

    @Test
    void timedPerksWaitForTheServerAndTheirSpecialisation() {
        ServerPlayer p = StandInHost.player();
        ToolStack t = pick("autogrow", "1", "rush", "1", "idle_specialize", "1");
        ModDataNBT data = t.getPersistentData();
        // Rush writes this key when it runs, so its presence shows whether Rush fired.
        ResourceLocation rushRan = ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "rush_damage");
        ToolNbtCommons.setClockTick(data, 5);
        // On a client level the tick leaves the clock at 5 even at game time 200, so no timed perk
        // runs.
        Level client = new Level(true);
        client.setGameTime(200);
        ToolTickUtil.inventoryTick(t.getStack(), client, p, 0, true, true);
        assertEquals(5, ToolNbtCommons.getClockTick(data));
        Level server = new Level(false);
        server.setGameTime(400);
        ToolTickUtil.inventoryTick(t.getStack(), server, p, 0, true, true); // clock 6: both perks are due
        int xp = ToolNbtCommons.getXp(t);
        assertTrue(xp > 0);
        assertFalse(data.contains(rushRan)); // Idle Specialize switches ACTIVE perks off
        // Swapping the specialisation flips which perk runs: AutoGrow adds no XP and Rush now
        // writes its key.
        ToolNbtPerks.setPerkLevel(t, PerkRegistry.IDLE_SPECIALIZE, 0);
        ToolNbtPerks.setPerkLevel(t, PerkRegistry.ACTIVE_SPECIALIZE, 1); // switches IDLE perks off
        // The clock is reset to 5 before each tick so the server tick at 400 makes the perks due
        // again.
        ToolNbtCommons.setClockTick(data, 5);
        ToolTickUtil.inventoryTick(t.getStack(), server, p, 0, true, true);
        assertEquals(xp, ToolNbtCommons.getXp(t));
        assertTrue(data.contains(rushRan));
        // With Superposition, AutoGrow runs again despite Active Specialize, so XP rises above the
        // earlier value.
        ToolNbtPerks.setPerkLevel(t, PerkRegistry.getFromId("superposition"), 1); // lifts that
        ToolNbtCommons.setClockTick(data, 5);
        ToolTickUtil.inventoryTick(t.getStack(), server, p, 0, true, true);
        assertTrue(ToolNbtCommons.getXp(t) > xp);
    }
}
