/*
 * Checks the tooltip lines a pickaxe shows under each held-key state: the growth view, the hint
 * lines, and a tool without the growable modifier. Screen.setKeys sets three held-key flags, the
 * first of which brings up the growth view. resetKeys clears them after each test so no state
 * leaks into the next.
 */
package com.solvorio.tinkersgrowingaddon.client;

import static org.junit.jupiter.api.Assertions.*;

import com.solvorio.tinkersgrowingaddon.common.constants.ConstValues;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.active.OperationPerk;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.TinkerStandIn;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tools.TinkerTools;

class TooltipTest {
    @BeforeAll
    static void load() { StandInHost.load(); }

    @AfterEach
    void resetKeys() { Screen.setKeys(false, false, false); }

    /**
     * Builds an iron and wood pickaxe, adding the growable modifier only when asked, and rebuilds
     * stats so the stack carries them.
     */
    private static ToolStack tool(boolean growable) {
        ToolStack tool = ToolStack.createTool(TinkerTools.PICKAXE, List.of(TinkerStandIn.IRON, TinkerStandIn.WOOD, TinkerStandIn.WOOD));
        if (growable) tool.addModifier(ConstValues.GROWABLE_ID, 1);
        tool.rebuildStats();
        return tool;
    }

    private static List<String> lines(ItemStack stack) {
        return stack.getTooltipLines(StandInHost.player(), TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void altShowsGrowthView() {
        ToolStack tool = tool(true);
        // Level 120 with penalty 3 gives an effective level of 117, while the tooltip shows the
        // raw level with the penalty beside it.
        ToolNbtCommons.setLevel(tool, 120);
        ToolNbtCommons.setPenaltyLevel(tool, 3);
        ToolNbtCommons.setXp(tool, 50);
        // An ascension count above 0 raises the max level to the highest milestone, so no Max
        // Level line appears and the count is shown.
        ToolNbtCommons.setAscensionCount(tool, 2);
        ToolNbtPerks.setPerkLevel(tool, PerkRegistry.REVIVAL, 1);
        // Revival's stack is set to 4 while Supercompensation keeps 0; both show as the last
        // lines.
        PerkRegistry.REVIVAL.setStack(tool, 4);
        ToolNbtPerks.setPerkLevel(tool, PerkRegistry.SUPERCOMPENSATION, 1);
        OperationPerk operation = PerkRegistry.getFromClass(OperationPerk.class);
        ToolNbtPerks.setPerkLevel(tool, operation, 2);
        // Applying Operation at level 2 fills its target list, which shows as two indented lines
        // under the heading.
        operation.onApply(tool, StandInHost.player());
        ToolNbtPerks.setPerkLevel(tool, PerkRegistry.getFromId("bonus_attack_damage"), 3);
        tool.rebuildStats();
        Screen.setKeys(true, false, false);

        List<String> l = lines(tool.createStack());
        // level 117 effective: 10M + 18 x 100k between milestones 100 and 1000, rounded to 11M
        assertEquals(List.of("Pickaxe", "Ascension: 2", "Level: 120 (-3)", "XP: 50 / 11000000",
                "Critical Multiplier: x1", "XP Factor: x1.04", "", "Operation targets:"), l.subList(0, 8));
        assertTrue(l.get(8).startsWith("  ") && l.get(9).startsWith("  "), l.toString());
        assertTrue(l.get(10).startsWith("Attack Damage: +"), l.toString());
        assertEquals(List.of("Revival's stack: 4", "Supercompensation's stack: 0"), l.subList(11, l.size()));

        // not ascended: no count, no critical line, level 100 is the max
        ToolStack fresh = tool(true);
        // At level 100 with no ascension, the effective level meets the cap of 100, so a Max Level
        // line stands where the XP line would be.
        ToolNbtCommons.setLevel(fresh, 100);
        assertEquals(List.of("Pickaxe", "Level: 100", "Max Level", "XP Factor: x1", ""), lines(fresh.createStack()));
    }

    @Test
    void hintFollowsShiftAndCtrlLinesOnlyWithoutKeys() {
        ItemStack stack = tool(true).createStack();
        // With no key held, the growable tool adds its growth hint after the tool's own two hints.
        // Holding either other key leaves only the name.
        assertEquals(List.of("Pickaxe", "Hold Shift for stats", "Hold Ctrl for materials", "Hold Alt for growth info"), lines(stack));
        Screen.setKeys(false, true, false);
        assertEquals(List.of("Pickaxe"), lines(stack));
        Screen.setKeys(false, false, true);
        assertEquals(List.of("Pickaxe"), lines(stack));
    }

    @Test
    void nonGrowableStacksAreLeftAlone() {
        ItemStack plain = tool(false).createStack();
        List<String> own = List.of("Pickaxe", "Hold Shift for stats", "Hold Ctrl for materials");
        // A tool without the growable modifier keeps only its own hints even with the growth key
        // held, and a plain item gets nothing added.
        assertEquals(own, lines(plain));
        Screen.setKeys(true, false, false);
        assertEquals(own, lines(plain));
        assertEquals(List.of("Diamond"), lines(new ItemStack(Items.DIAMOND)));
    }
}
