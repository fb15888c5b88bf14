/*
 * Drives growable tools through the calls the game makes when a block is broken, an entity is
 * attacked, a bow is launched, worn armour is hurt, a player ticks and a tool is damaged or
 * repaired, then checks XP, levels, perk data and stats. Tools come from tool(), which marks them
 * growable and sets perk levels from id/level pairs. The player and level come from StandInHost,
 * and the tests that change the player's inventory, armour or health or the level's game time
 * restore them in finally blocks, so a failed assertion leaves them as they were.
 */
package com.solvorio.tinkersgrowingaddon.modifiers;

import static org.junit.jupiter.api.Assertions.*;
import static slimeknights.tconstruct.TinkerStandIn.*;

import com.solvorio.tinkersgrowingaddon.common.constants.ConstValues;
import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthLogic;
import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthNeedXp;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.registry.ModModifiers;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.helper.*;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;
import slimeknights.tconstruct.tools.TinkerTools;

/** Jobs 3-7: growth, timed perks, damage, repair, stats and slots, driven as the game drives them. */
class GrowthJobsTest {
    /**
     * Loads the host first, then builds the tool from three materials for the pickaxe, four for
     * the longbow and two for anything else. perks alternates id and level, so ("simple_mult",
     * "5") sets Simple Mult to 5; an odd count throws ArrayIndexOutOfBoundsException on the last
     * id and a non-numeric level throws NumberFormatException.
     */
    static ToolStack tool(Item item, String... perks) {
        StandInHost.load();
        ToolStack t = ToolStack.createTool(item, item == TinkerTools.PICKAXE ? List.of(IRON, WOOD, IRON)
                : item == TinkerTools.LONGBOW ? List.of(WOOD, WOOD, WOOD, WOOD) : List.of(IRON, IRON));
        t.addModifier(ConstValues.GROWABLE_ID, 1);
        for (int i = 0; i < perks.length; i += 2)
            ToolNbtPerks.setPerkLevel(t, PerkRegistry.getFromId(perks[i]), Integer.parseInt(perks[i + 1]));
        return t;
    }

    /**
     * Keys in the tinkersgrowingaddon namespace, used to read values the perks store in a tool's
     * persistent data.
     */
    static ResourceLocation key(String path) {
        return new ResourceLocation("tinkersgrowingaddon", path);
    }

    @Test
    void growthFromFourSourcesAndLevelUp() {
        ServerPlayer p = StandInHost.player();
        Level level = StandInHost.level();
        ToolStack pick = tool(TinkerTools.PICKAXE, "simple_mult", "5"); // x2
        // Places stone at the origin so breakBlock has a block to break; the same position is
        // refilled later for the level-up break.
        level.setBlock(new BlockPos(0, 0, 0), Blocks.STONE.m_49966_());
        ToolHarvestLogic.breakBlock(pick.getStack(), p, level, new BlockPos(0, 0, 0));
        // One broken block is worth 1 XP, doubled by Simple Mult 5 to 2.
        assertEquals(2, ToolNbtCommons.getXp(pick));
        ToolAttackUtil.attackEntity(pick.getStack(), p, new LivingEntity(level)); // 2.5 dealt -> 2 x2
        // The hit adds 2 x 2 = 4, taking the total from 2 to 6.
        assertEquals(6, ToolNbtCommons.getXp(pick));

        ToolStack bow = tool(TinkerTools.LONGBOW);
        ToolLaunchUtil.launch(bow.getStack(), p);
        // A launch with no perks gives exactly 1 XP.
        assertEquals(1, ToolNbtCommons.getXp(bow));

        ToolStack helm = tool(TinkerTools.PLATE_HELMET);
        p.setItemSlot(EquipmentSlot.HEAD, helm.getStack());
        try {
            LivingEntity mob = new LivingEntity(level);
            ToolAttackUtil.hurt(p, new DamageSource("mob", mob, mob), 5.5f);
            // The 5.5 damage taken gives 5 XP to the worn helmet, read back from the head slot
            // rather than from helm.
            assertEquals(5, ToolNbtCommons.getXp(ToolStack.from(p.getItemBySlot(EquipmentSlot.HEAD))));
        } finally {
            // Emptying the slot and refilling health undo the hit even when the assertion above
            // fails.
            p.setItemSlot(EquipmentSlot.HEAD, ItemStack.f_41583_);
            p.setHealth(p.getMaxHealth());
        }

        // Anaerobic 1 while drowning (air below 0): 5 bubbles short x 0.1, x2 zero-air bonus -> x2
        ToolStack deep = tool(TinkerTools.PICKAXE, "anaerobic", "1");
        // The anonymous entity returns -10 from m_20146_, and gainXp is called directly with 10
        // base XP, which Anaerobic doubles to 20.
        GrowthLogic.gainXp(deep, 10, new LivingEntity(level) { @Override public int m_20146_() { return -10; } });
        assertEquals(20, ToolNbtCommons.getXp(deep));

        // level 99 -> 100: Stabilize's stored x4 multiplies with Simple Mult's x2, then both level-up perks fire
        ToolNbtPerks.setPerkLevel(pick, PerkRegistry.getFromId("stabilize"), 1);
        // A stored 3 is the x4 named above, that is 1 + 3.
        pick.getPersistentData().putFloat(key("stabilize_factor"), 3f);
        ToolNbtCommons.setLevel(pick, 99);
        // XP is set one short of the level-100 threshold, so the single break below crosses it.
        ToolNbtCommons.setXp(pick, GrowthNeedXp.nextNeed(pick) - 1);
        level.setBlock(new BlockPos(0, 0, 0), Blocks.STONE.m_49966_());
        ToolHarvestLogic.breakBlock(pick.getStack(), p, level, new BlockPos(0, 0, 0));
        assertEquals(100, ToolNbtCommons.getToolLevel(pick));
        // The break gives 1 x 2 x 4 = 8 XP; 1 completes level 99 and the other 7 carry into level
        // 100.
        assertEquals(7, ToolNbtCommons.getXp(pick));
        // The level-up clears Stabilize's stored factor and leaves 0.7 under growable_critical.
        assertEquals(0f, pick.getPersistentData().getFloat(key("stabilize_factor")));
        assertEquals(0.7f, pick.getPersistentData().getFloat(key("growable_critical")), 1e-6);
    }

    @Test
    void timedPerksFireOnEvery200thServerTick() {
        ServerPlayer p = StandInHost.player();
        Level level = StandInHost.level();
        // Copies the inventory and notes the game time so the finally block can put both back.
        List<ItemStack> saved = List.copyOf(p.m_150109_().items);
        long time = level.m_46467_();
        // Removing the last calculation time makes Symbiosis start fresh instead of from an
        // earlier run's time.
        p.getPersistentData().m_128473_("tinkersgrowingaddon:symbosis_last_calc_time");
        ToolStack a = tool(TinkerTools.PICKAXE, "autogrow", "1", "rush", "1", "stabilize", "1", "symbiosis", "1");
        ToolStack op = tool(TinkerTools.PICKAXE, "operation", "1");
        ToolNbtCommons.setClockTick(op.getPersistentData(), 54); // its own clock: Operation (every 60) fires at the 6th step
        try {
            p.m_150109_().items.replaceAll(s -> ItemStack.f_41583_);
            p.m_150109_().items.set(p.m_150109_().selected, a.getStack());
            p.m_150109_().items.set(5, op.getStack());
            for (int step = 1; step <= 30; step++) {
                // Each step ticks once 100 ticks before a multiple of 200 and once on it; only the
                // second moves the clocks, so after 30 steps a's clock reads 30 and op's reaches
                // 60 at step 6.
                level.setGameTime(24000 + 200L * step - 100); // not a 200th tick: nothing happens
                ToolTickUtil.tickPlayer(p);
                level.setGameTime(24000 + 200L * step);
                ToolTickUtil.tickPlayer(p);
                if (step == 6) {
                    // AutoGrow 20 XP (no Symbiosis total yet); Rush takes its baseline; Symbiosis counts 2 Growable levels
                    assertEquals(20, ToolNbtCommons.getXp(a));
                    assertTrue(op.getPersistentData().contains(key("operation")));
                    // Damage added after Rush took its baseline at step 6 is what Rush measures
                    // when it next runs at step 12.
                    a.setDamage(50);
                }
            }
            // Rush at step 12: 50 damage -> +0.1, so AutoGrow gives (int)(22 x 1.1) = 24; then 22 at 18, 24, 30
            assertEquals(30, ToolNbtCommons.getClockTick(a.getPersistentData()));
            // 20 at step 6, 24 at step 12 and 22 at each of steps 18, 24 and 30 total 110.
            assertEquals(20 + 24 + 22 * 3, ToolNbtCommons.getXp(a));
            assertEquals(0.1f, a.getPersistentData().getFloat(key("stabilize_factor")), 1e-6); // fired once, at 30
            assertEquals(0f, a.getPersistentData().getFloat(key("rush_bonus")));
            // The Symbiosis total is kept in the player's persistent data, not on either tool.
            assertEquals(2, p.getPersistentData().m_128451_("tinkersgrowingaddon:symbosis_total_level"));
        } finally {
            // Restores each slot by index and then the game time, even when an assertion above
            // fails.
            for (int i = 0; i < saved.size(); i++) p.m_150109_().items.set(i, saved.get(i));
            level.setGameTime(time);
        }
    }

    @Test
    void fullBreakFiresOncePerFullRepair() {
        ServerPlayer p = StandInHost.player();
        ToolStack t = tool(TinkerTools.PICKAXE, "completion", "3", "revival", "1", "supercompensation", "1");
        // The first 249 of the 250 durability lands while the tool is undamaged, which arms the
        // full break; the next 5 then break it, and damage returns true for that break.
        ToolDamageUtil.damage(t, 249, p, t.getStack()); // hit at full repair arms the trigger
        assertTrue(ToolDamageUtil.damage(t, 5, p, t.getStack()));
        // Completion 3 unspecialised: 250 x 1.2 = 300 XP -> level 1 (need 200) with 100 left
        assertEquals(1, ToolNbtCommons.getToolLevel(t));
        assertEquals(100, ToolNbtCommons.getXp(t));
        // Each full break adds 3 Revival stacks and 250 Supercompensation stacks, as the doubled
        // counts after the second full break show.
        assertEquals(3, PerkRegistry.REVIVAL.getStack(t)); // iron head, tier 2
        assertEquals(250, PerkRegistry.SUPERCOMPENSATION.getStack(t));
        // After a partial repair the tool is not at full repair, so the 200 damage breaks it
        // without arming and Revival stays at 3.
        ToolDamageUtil.repair(t, 100); // not full: breaking again gives nothing
        ToolDamageUtil.damage(t, 200, p, t.getStack());
        assertEquals(3, PerkRegistry.REVIVAL.getStack(t));
        // A 250 repair brings it back to full, so the 249 hit arms the trigger again and the last
        // point completes a second full break.
        ToolDamageUtil.repair(t, 250);
        ToolDamageUtil.damage(t, 249, p, t.getStack());
        ToolDamageUtil.damage(t, 1, p, t.getStack());
        assertEquals(6, PerkRegistry.REVIVAL.getStack(t));
        assertEquals(500, PerkRegistry.SUPERCOMPENSATION.getStack(t));
        // 300 x 1.03 (Revival's 3 stacks) = 309 XP: 100 + 309 - 240 -> level 2 with 169
        assertEquals(169, ToolNbtCommons.getXp(t));
    }

    @Test
    void ascendedRepairsAtZeroAndRepairEfficiencyRaisesTheFactor() {
        // Repair Efficiency 5 triples each repair: 10 repaired takes damage from 100 to 70.
        ToolStack t = tool(TinkerTools.PICKAXE, "repair_efficiency", "5"); // +200%
        t.setDamage(100);
        ToolDamageUtil.repair(t, 10);
        assertEquals(70, t.getDamage());
        ToolNbtCommons.setAscended(t, true);
        // Once ascended, the same repair leaves damage at 70, and a tool carrying the Ascended
        // modifier reports a repair factor of 0 even when damaged.
        ToolDamageUtil.repair(t, 10);
        assertEquals(70, t.getDamage());
        ToolStack a = tool(TinkerTools.PICKAXE);
        a.addModifier(ModModifiers.ASCENDED.getId(), 1);
        a.setDamage(100);
        assertEquals(0f, ToolDamageUtil.getRepairFactor(a));
    }

    @Test
    void statusPerksAddSupportedStatsAndSlotPerksAddSlots() {
        ToolStack t = tool(TinkerTools.PICKAXE, "bonus_attack_damage", "10", "bonus_durability", "2", "bonus_armor", "10",
                "upgrade_slot", "2", "ability_slot", "1");
        // Stats are rebuilt so the perk levels set in NBT are applied before the stats are read.
        t.rebuildStats();
        // The 2.5 base plus 10 levels of 0.1 gives 3.5; the 250 base plus 2 levels of 50 gives
        // 350.
        assertEquals(3.5f, t.getStats().get(ToolStats.ATTACK_DAMAGE), 1e-5);
        assertEquals(350f, t.getStats().get(ToolStats.DURABILITY));
        assertEquals(0f, t.getStats().get(ToolStats.ARMOR)); // a pickaxe has no armour stat
        // The 2 Upgrade Slot levels and 1 Ability Slot level bring the free counts to 5 and 2.
        assertEquals(5, t.getFreeSlots(SlotType.UPGRADE));
        assertEquals(2, t.getFreeSlots(SlotType.ABILITY));
    }
}
