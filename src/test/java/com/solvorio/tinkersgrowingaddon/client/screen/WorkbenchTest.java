/*
 * Drives the three perk workbench screens end to end. Each test builds a growable tool in hotbar
 * slot 0, places and uses a bench block so its screen opens, then clicks perk, Commit and Refund
 * buttons by offsets from the GUI corner. It then checks the rendered texts, tooltips, chat
 * messages and the tool's NBT. The player, the Minecraft instance and the screen field are shared
 * by all tests, so reset clears them after each one. open must run before click, perk, texts or
 * visible, because they all read the screen it stores.
 */
package com.solvorio.tinkersgrowingaddon.client.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.solvorio.tinkersgrowingaddon.client.screen.abst.AbstractPerkbenchScreen;
import com.solvorio.tinkersgrowingaddon.client.screen.widget.PerkSelectButton;
import com.solvorio.tinkersgrowingaddon.common.constants.ConstValues;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.content.menu.StatusWorkbenchMenu;
import com.solvorio.tinkersgrowingaddon.network.transmit.C2SCommitPerksPacket;
import com.solvorio.tinkersgrowingaddon.network.transmit.TinkersGrowingNetwork;
import com.solvorio.tinkersgrowingaddon.registry.ModItems;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.TinkerStandIn;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;
import slimeknights.tconstruct.tools.TinkerTools;

class WorkbenchTest {
    static { StandInHost.load(); }
    final Minecraft mc = Minecraft.m_91087_();
    final ServerPlayer p = StandInHost.player();
    /**
     * Set by open, and replaced in statusRefundBeforeAToolIsSelected; the helpers dereference it
     * without a null check.
     */
    AbstractPerkbenchScreen<?> s;

    @AfterEach
    void reset() {
        mc.setScreen(null);
        // Clears the player's open-menu field so no bench menu from this test is still set in the
        // next one.
        p.f_36096_ = null;
        // 41 covers the 36 main, 4 armor and 1 offhand slots of a player inventory, so no tool is
        // left for the next test.
        for (int i = 0; i < 41; i++) p.m_150109_().setItem(i, ItemStack.f_41583_);
    }

    /** A growable tool at the level in hotbar slot 0 (menu slot 27); the bench placed, used, the tool clicked. */
    ToolStack open(Item bench, Item item, int level, int ascensions) {
        ToolStack t = ToolStack.createTool(item, List.of(TinkerStandIn.IRON, TinkerStandIn.WOOD, TinkerStandIn.IRON, TinkerStandIn.WOOD));
        // The level and ascension count are written before rebuildStats, so the stack put in slot
        // 0 already carries them.
        t.addModifier(ConstValues.GROWABLE_ID, 1);
        ToolNbtCommons.setLevel(t, level);
        ToolNbtCommons.setAscensionCount(t, ascensions);
        t.rebuildStats();
        p.m_150109_().setItem(0, t.getStack());
        p.setYRot(90); // looking west
        BlockPos pos = new BlockPos(3, 65, 3);
        BlockHitResult hit = new BlockHitResult(new BlockPos(3, 64, 3), Direction.UP);
        ((BlockItem) bench).place(new BlockPlaceContext(StandInHost.level(), p, InteractionHand.MAIN_HAND, new ItemStack(bench), hit));
        BlockState st = StandInHost.level().m_8055_(pos);
        assertTrue(st.toString().endsWith("{facing=EAST}"), st.toString());
        // Using the block as the player opens the bench screen in mc.screen, which the cast on the
        // next line relies on.
        st.getBlock().m_6227_(st, StandInHost.level(), pos, p, InteractionHand.MAIN_HAND, hit);
        s = (AbstractPerkbenchScreen<?>) mc.screen;
        // refundPenaltyByPointType repeats this same click after editing the tool's NBT, so the
        // screen reads the tool again.
        click(51, 221, 0);
        return t;
    }

    /** Renders with the mouse at (x, y) from the GUI corner, then clicks (or scrolls up with button -1). */
    GuiGraphics click(int x, int y, int button) {
        int sx = s.getGuiLeft() + x, sy = s.getGuiTop() + y;
        // Rendering first at the mouse position lets hover state and tooltips be drawn; the
        // returned graphics holds that pre-click frame.
        GuiGraphics g = mc.renderScreen(sx, sy);
        if (button < 0) s.m_6050_(sx, sy, 1); else s.m_6375_(sx, sy, button);
        return g;
    }

    GuiGraphics perk(String id, int button) {
        var pk = PerkRegistry.getFromId(id);
        // Aims 10 pixels inside the perk's registered button position. Tests pass button 2 only to
        // read the tooltip from the frame rendered before the click.
        return click(pk.getButtonX() + 10, pk.getButtonY() + 10, button);
    }

    /**
     * Renders with the mouse at the absolute screen corner, away from the buttons; tests index the
     * returned list, so it depends on draw order.
     */
    List<String> texts() { return mc.renderScreen(0, 0).texts(); }

    /**
     * Reads slot 0 again rather than reusing the ToolStack from open, so it shows what a commit
     * wrote to the inventory.
     */
    ToolStack tool() { return ToolStack.from(p.m_150109_().m_8020_(0)); }

    String lastMessage() { return p.messages.get(p.messages.size() - 1).getString(); }

    @Test
    void growthBenchCommit() {
        open(ModItems.GROWTH_WORKBENCH_ITEM.get(), TinkerTools.PICKAXE, 10, 0);
        // The first three drawn texts come before the tool name, so the check starts at index 3.
        assertEquals(List.of("Pickaxe", "XP mult.: x1.0", "Level: ", "  10", "Growth Points:", "  10"), texts().subList(3, 9));
        // Trace: levels 1, 2 and 3 cost 1+2+3 = 6; the right-click takes level 3 back and the
        // scroll adds it again, leaving 10 - 6 = 4.
        for (int b : new int[] {0, 0, 0, 1, -1}) perk("simple_mult", b); // costs 1+2+3, one back, one more
        assertEquals("  10 -> 4", texts().get(8));
        assertEquals(List.of("XP Multiplier", "Get more XP!", "XP Multiplier: x1 -> x1.6", "Cost: 4 Growth Points"),
                perk("simple_mult", 2).tooltips().get(0).lines());
        click(16, 130, 0); // Commit
        assertTrue(lastMessage().contains("change applied"));
        // Three levels were committed: three bought, one taken back, one bought again.
        assertEquals(3, PerkRegistry.getFromId("simple_mult").getPerkLevel(tool()));
        assertEquals(0, ToolNbtCommons.getPenaltyLevel(tool()));
        // the committed levels are not counted twice: one more level costs 4 of the 4 left
        assertEquals("  4", texts().get(8));
        // Level 4 costs 4, so the 4 remaining points drop to 0.
        perk("simple_mult", 0);
        assertEquals("  4 -> 0", texts().get(8));
    }

    @Test
    void statusBenchToggleAndUnlockRules() {
        // The tag entry is removed in finally, so it only has to hold while the screen opens.
        Tags.Items.TOOLS_SHIELDS.add(TinkerTools.SWORD); // a tool of two stat types
        try {
            open(ModItems.STATUS_WORKBENCH_ITEM.get(), TinkerTools.SWORD, 30, 0);
        } finally {
            Tags.Items.TOOLS_SHIELDS.remove(TinkerTools.SWORD);
        }
        assertTrue(texts().contains("Armor"));
        assertTrue(visible().containsAll(List.of("bonus_durability", "bonus_armor")));
        assertFalse(visible().contains("bonus_attack_damage"));
        // The toggle button switches the shown stat type from Armor to Melee, which changes which
        // perk buttons are visible.
        click(138, 78, 0); // toggle
        assertTrue(texts().contains("Melee"));
        assertTrue(visible().contains("bonus_attack_damage"));
        assertFalse(visible().contains("bonus_armor"));
        for (String id : List.of("ability_slot", "ability_slot", "mending", "equilibrium", "bonus_attack_damage", "bonus_attack_damage"))
            perk(id, 0); // level 30: one Ability Slot (the 2nd needs 50), no Mending (50), no Equilibrium (40)
        assertTrue(perk("mending", 2).tooltips().get(0).lines().contains("Requires tool level 50"));
        assertTrue(perk("equilibrium", 2).tooltips().get(0).lines().contains("Requires tool level 40"));
        // After the refused picks, the points counter at index 9 shows 7 points spent.
        assertEquals("  30 -> 23", texts().get(9));
        click(201, 130, 0);
        assertTrue(lastMessage().contains("change applied"));
        assertEquals(2, tool().getFreeSlots(SlotType.ABILITY));
        assertEquals(5.2f, tool().getStats().get(ToolStats.ATTACK_DAMAGE), 1e-4);
        assertEquals(0, PerkRegistry.getFromId("mending").getPerkLevel(tool()) + PerkRegistry.getFromId("equilibrium").getPerkLevel(tool()));
    }

    @Test
    void statusRefundBeforeAToolIsSelected() {
        open(ModItems.STATUS_WORKBENCH_ITEM.get(), TinkerTools.SWORD, 30, 0);
        mc.setScreen(new StatusWorkbenchScreen((StatusWorkbenchMenu) p.f_36096_, p.m_150109_(), Component.m_237119_()));
        s = (AbstractPerkbenchScreen<?>) mc.screen;
        // A fresh screen on the same menu has no tool selected yet.
        assertDoesNotThrow(() -> click(201, 110, 0)); // Refund with nothing selected
    }

    List<String> visible() {
        // Keeps only PerkSelectButton widgets whose f_93624_ flag is set, and maps them to perk
        // ids.
        return s.m_6702_().stream().filter(w -> w instanceof PerkSelectButton b && b.f_93624_)
                .map(w -> ((PerkSelectButton) w).getPerk().getId()).toList();
    }

    @Test
    void ascensionBenchCommit() {
        open(ModItems.ASCENSION_WORKBENCH_ITEM.get(), TinkerTools.PICKAXE, 50, 2);
        for (int b : new int[] {0, 0, 0}) perk("bulk_up", b); // 1 point each, 2 points
        // The ascension bench's Commit sits at x 113, not at x 16 as on the growth bench.
        click(113, 130, 0);
        assertTrue(lastMessage().contains("change applied"));
        // Only two of the three clicks took effect, because the tool has 2 points to spend.
        assertEquals(2, PerkRegistry.getFromId("bulk_up").getPerkLevel(tool()));
        // Committing ascension perks leaves the tool level at 50.
        assertEquals(50, ToolNbtCommons.getToolLevel(tool()));
    }

    @Test
    void serverRefusesBadRequests() {
        open(ModItems.GROWTH_WORKBENCH_ITEM.get(), TinkerTools.PICKAXE, 10, 0);
        String before = tool().getPersistentData().toString();
        // The three requests exceed the points, name an unknown perk, and ask for a negative
        // level.
        for (Map<String, Integer> bad : List.of(Map.of("simple_mult", 5), Map.of("no_such_perk", 1), Map.of("simple_mult", -1))) {
            p.messages.clear();
            // Menu slot 27 is hotbar slot 0, where open put the tool.
            TinkersGrowingNetwork.INSTANCE.sendToServer(new C2SCommitPerksPacket(27, bad));
            assertTrue(lastMessage().contains("denied change"), bad.toString()); // 5 levels cost 15 of 10 points
        }
        p.messages.clear();
        for (int slot : new int[] {28, -1, 99}) // an empty slot, slots outside the menu
            TinkersGrowingNetwork.INSTANCE.sendToServer(new C2SCommitPerksPacket(slot, Map.of("simple_mult", 1)));
        // Requests for a bad slot get no reply at all, unlike the refused perk maps above.
        assertEquals(List.of(), p.messages);
        // The tool's persistent data is compared as a string to prove that none of the six
        // requests changed it.
        assertEquals(before, tool().getPersistentData().toString());
    }

    @Test
    void refundPenaltyByPointType() {
        ToolStack t = open(ModItems.GROWTH_WORKBENCH_ITEM.get(), TinkerTools.PICKAXE, 25, 0);
        ToolNbtPerks.setPerkLevel(t, PerkRegistry.getFromId("simple_mult"), 2);
        ToolNbtCommons.setPenaltyLevel(t, 1);
        // Clicks the tool again so the screen reads the perk level and penalty just written.
        click(51, 221, 0);
        click(16, 110, 0); // Refund
        // The preview shows the new penalty: 25 / 10 rounded up is 3, which replaces the stored 1.
        assertEquals("  25 (-3)", texts().get(6));
        click(16, 130, 0);
        assertTrue(lastMessage().contains("change applied"));
        assertEquals(3, ToolNbtCommons.getPenaltyLevel(tool())); // a tenth of 25, rounded up
        assertEquals(0, PerkRegistry.getFromId("simple_mult").getPerkLevel(tool()));

        t = open(ModItems.ASCENSION_WORKBENCH_ITEM.get(), TinkerTools.PICKAXE, 50, 1);
        ToolNbtPerks.setPerkLevel(t, PerkRegistry.getFromId("bulk_up"), 1);
        // Stored XP of 7 is set so the check below can show that the refund clears XP as well as
        // level and perk.
        ToolNbtCommons.setXp(t, 7);
        click(51, 221, 0);
        click(113, 110, 0);
        click(113, 130, 0);
        assertTrue(lastMessage().contains("change applied"));
        assertEquals(List.of(0, 0, 0), List.of(ToolNbtCommons.getToolLevel(tool()), ToolNbtCommons.getXp(tool()),
                PerkRegistry.getFromId("bulk_up").getPerkLevel(tool())));
    }
}
