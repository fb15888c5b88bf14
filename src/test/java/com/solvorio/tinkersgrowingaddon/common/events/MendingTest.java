/*
 * Posts PlayerXpEvent.PickupXp on the Forge event bus for the StandInHost player and checks how
 * the mending perk spends orb XP. Repairs go only to growable tools that carry the perk, at two
 * durability per XP point. A fully spent orb is emptied and removed, and the posted event comes
 * back cancelled. An orb with XP left over is passed to the player untouched.
 */
package com.solvorio.tinkersgrowingaddon.common.events;

import static org.junit.jupiter.api.Assertions.*;

import com.solvorio.tinkersgrowingaddon.common.constants.ConstValues;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import java.util.List;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.TinkerStandIn;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tools.TinkerTools;

class MendingTest {
    @BeforeAll
    static void load() { StandInHost.load(); }

    @AfterEach
    void clearInventory() {
        Inventory inv = StandInHost.player().m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) inv.setItem(i, ItemStack.f_41583_);
        // Resets the selected hotbar slot, because the tests change it to hold the tool in the
        // main hand.
        inv.selected = 0;
    }

    /** Puts a damaged growable pickaxe in the slot (40 = offhand) and returns the stack. */
    private static ItemStack hold(int slot, int damage, boolean mending) {
        ToolStack tool = ToolStack.createTool(TinkerTools.PICKAXE, List.of(TinkerStandIn.IRON, TinkerStandIn.WOOD, TinkerStandIn.WOOD));
        tool.addModifier(ConstValues.GROWABLE_ID, 1);
        tool.rebuildStats();
        if (mending) ToolNbtPerks.setPerkLevel(tool, PerkRegistry.MENDING, 1);
        tool.setDamage(damage);
        ItemStack stack = tool.createStack();
        StandInHost.player().m_150109_().setItem(slot, stack);
        return stack;
    }

    private static boolean pickUp(ExperienceOrb orb) {
        // post returns true when a listener cancelled the event, so the tests read a true result
        // as the pickup being stopped.
        return MinecraftForge.EVENT_BUS.post(new PlayerXpEvent.PickupXp(StandInHost.player(), orb));
    }

    @Test
    void spentOrbRepairsTwoPerXpAndIsDiscarded() {
        // Selecting slot 3 makes the tool placed there the main-hand item.
        StandInHost.player().m_150109_().selected = 3;
        ItemStack held = hold(3, 30, true);
        ExperienceOrb orb = new ExperienceOrb(StandInHost.level(), 5);
        assertTrue(pickUp(orb));
        // 5 XP repairs 2 per point, so 10 durability: 30 - 10 = 20.
        assertEquals(20, ToolStack.from(held).getDamage());
        assertEquals(0, orb.m_20801_());
        assertTrue(orb.isRemoved());
    }

    @Test
    void leftoverXpStaysInOrbAndOnlyMendingToolIsRepaired() {
        StandInHost.player().m_150109_().selected = 0;
        ItemStack held = hold(0, 20, true);
        // Slot 40 is the offhand; this tool lacks the perk and must stay damaged.
        ItemStack other = hold(40, 20, false);
        ExperienceOrb orb = new ExperienceOrb(StandInHost.level(), 50);
        assertFalse(pickUp(orb));
        assertEquals(0, ToolStack.from(held).getDamage());
        assertEquals(20, ToolStack.from(other).getDamage());
        // Repairing 20 damage uses 10 XP, so the orb keeps 50 - 10 = 40.
        assertEquals(40, orb.m_20801_());
        assertFalse(orb.isRemoved());
        // nothing left to mend: the orb goes to the player untouched
        assertFalse(pickUp(orb));
        assertEquals(40, orb.m_20801_());
    }
}
