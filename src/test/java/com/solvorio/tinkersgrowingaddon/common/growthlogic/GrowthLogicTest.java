/*
 * Checks the XP curve read from the server config, gainXp turning XP into levels and paying off
 * penalty first, the level cap and ascension rules, and the floor on the refund penalty. tool
 * builds a growable tool at a given level and penalty. need reads GrowthNeedXp.nextNeed for it.
 */
package com.solvorio.tinkersgrowingaddon.common.growthlogic;

import static org.junit.jupiter.api.Assertions.*;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;
import com.solvorio.tinkersgrowingaddon.registry.ModModifiers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import slimeknights.tconstruct.TinkerStandIn;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tools.TinkerTools;

class GrowthLogicTest {
    @BeforeAll
    static void load() {
        StandInHost.load();
    }

    private static ToolStack tool(Item item, int level, int penalty) {
        ToolStack tool = ToolStack.createTool(item, List.of(TinkerStandIn.IRON, TinkerStandIn.WOOD, TinkerStandIn.IRON));
        tool.addModifier(ModModifiers.GROWABLE.getId(), 1);
        tool.rebuildStats();
        ToolNbtCommons.setLevel(tool, level);
        ToolNbtCommons.setPenaltyLevel(tool, penalty);
        return tool;
    }

    private static int need(Item item, int level) {
        return GrowthNeedXp.nextNeed(tool(item, level, 0));
    }

    @Test
    void curveFromConfigFile(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("server.toml");
        // The asserts show that malformed milestones ("bad", "x:5", "3:abc") and the bad pickaxe
        // factor are skipped. That leaves 2:100, 4:300, 6:1234, a sword factor of 2 and a pickaxe
        // factor of 1.
        Files.writeString(file, """
                [xp_curve]
                milestones = ["2:100", "bad", "x:5", "4:300", "3:abc", "6:1234"]
                enable_rounding = true
                [tool_factors]
                factors = ["tconstruct:sword:2", "tconstruct:pickaxe:nope"]
                """);
        try {
            StandInHost.reloadConfig(file);
            assertEquals(100, need(TinkerTools.PICKAXE, 0));   // below the first milestone
            // The need at level L is read at L+1: level 3 lies halfway between 100 and 300, which
            // gives 200.
            assertEquals(200, need(TinkerTools.PICKAXE, 2));   // linear between 2 and 4
            // Level 5 lies halfway between 300 and 1234: 767, cut to its two leading digits.
            assertEquals(760, need(TinkerTools.PICKAXE, 4));   // 767 rounded to two digits
            assertEquals(1200, need(TinkerTools.PICKAXE, 5));  // on the last: 1234 -> 1200
            assertEquals(1200, need(TinkerTools.PICKAXE, 40)); // above the last
            assertEquals(1500, need(TinkerTools.SWORD, 4));    // 767 x 2 = 1534 -> 1500
            // Level 5 less a penalty of 3 is effective level 2, so the need is read at 3, giving
            // 200.
            assertEquals(200, GrowthNeedXp.nextNeed(tool(TinkerTools.PICKAXE, 5, 3)), "read at level less penalty");
            Files.writeString(file, Files.readString(file).replace("enable_rounding = true", "enable_rounding = false"));
            StandInHost.reloadConfig(file);
            assertEquals(767, need(TinkerTools.PICKAXE, 4));
        } finally {
            // A null path returns to the default curve, which the two checks after the try use.
            StandInHost.reloadConfig(null);
        }
        assertEquals(200, need(TinkerTools.PICKAXE, 0));
        assertEquals(240, need(TinkerTools.PICKAXE, 1)); // 244.4 rounded
    }

    @Test
    void gainCrossesTwoLevelsAndPaysPenaltyFirst() {
        ToolStack tool = tool(TinkerTools.PICKAXE, 0, 0);
        // Gaining zero XP must leave the tool at level 0.
        GrowthLogic.gainXp(tool, 0, StandInHost.player());
        // Trace: 500 - 200 = 300 reaches level 1, then 300 - 240 = 60 reaches level 2 with 60
        // left.
        GrowthLogic.gainXp(tool, 500, StandInHost.player()); // 200 + 240 taken off
        assertEquals(2, ToolNbtCommons.getToolLevel(tool));
        assertEquals(60, ToolNbtCommons.getXp(tool));

        ToolStack penalised = tool(TinkerTools.PICKAXE, 5, 2); // effective 3: needs 330, then 370
        // Trace: 750 - 330 - 370 = 50. Both steps clear penalty instead of raising the level, so
        // the level stays 5 and the penalty falls to 0.
        GrowthLogic.gainXp(penalised, 750, StandInHost.player());
        assertEquals(5, ToolNbtCommons.getToolLevel(penalised));
        assertEquals(0, ToolNbtCommons.getPenaltyLevel(penalised));
        assertEquals(50, ToolNbtCommons.getXp(penalised));
    }

    @Test
    void maxLevelAndAscension() {
        ToolStack tool = tool(TinkerTools.PICKAXE, 99, 0);
        GrowthLogic.gainXp(tool, 50_000_000, StandInHost.player()); // covers 100 and 101
        assertEquals(100, ToolNbtCommons.getToolLevel(tool), "growth stops at 100 before ascension");
        int xp = ToolNbtCommons.getXp(tool);
        GrowthLogic.gainXp(tool, 5, StandInHost.player());
        assertEquals(xp, ToolNbtCommons.getXp(tool), "no XP at the max level");
        // Ascension needs level less penalty at 100 or more, and the tool must not already be
        // ascended; the next lines break each condition in turn.
        assertTrue(GrowthLogic.isAllowAscend(tool));
        ToolNbtCommons.setPenaltyLevel(tool, 1);
        assertFalse(GrowthLogic.isAllowAscend(tool), "level less penalty under 100");
        ToolNbtCommons.setPenaltyLevel(tool, 0);
        ToolNbtCommons.setAscended(tool, true);
        assertFalse(GrowthLogic.isAllowAscend(tool));

        ToolNbtCommons.setAscensionCount(tool, 1);
        ToolNbtCommons.setXp(tool, 0);
        // After one ascension the cap becomes the last default milestone, 1000.
        assertEquals(1000, GrowthLogic.getMaxLevel(tool.getPersistentData()), "last milestone after ascension");
        GrowthLogic.gainXp(tool, 20_000_000, StandInHost.player()); // x0.7 critical rate from level 100
        assertEquals(101, ToolNbtCommons.getToolLevel(tool));
    }

    @Test
    void refundNeverLowersALargerPenalty() {
        ToolStack tool = tool(TinkerTools.PICKAXE, 31, 7); // a tenth of 31 rounded up is 4
        // The computed penalty of 4 is smaller than the stored 7, so the 7 stays.
        GrowthLogic.setPenalty(tool, PerkPointType.STATUS);
        assertEquals(7, ToolNbtCommons.getPenaltyLevel(tool));
    }
}
