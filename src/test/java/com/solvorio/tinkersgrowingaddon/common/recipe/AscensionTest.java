/*
 * Covers tool ascension. The Ascension Altar screen turns a level-100 tool into an ascended husk
 * plus an Ascender's Core, and the server refuses a commit with the wrong number of souls. The
 * tests also check the core's tooltip and the Tinker Station recipes that apply a core, a diamond
 * with gold, or a critical core. Helpers build a growable pickaxe of a given level and materials
 * and a core with fixed NBT, then run a TinkerStation against the recipes from StandInHost. The
 * altar test cleans up the shared player and block in finally.
 */
package com.solvorio.tinkersgrowingaddon.common.recipe;

import static org.junit.jupiter.api.Assertions.*;

import com.solvorio.tinkersgrowingaddon.common.constants.ConstValues;
import com.solvorio.tinkersgrowingaddon.common.nbt.ItemNbtAscend;
import com.solvorio.tinkersgrowingaddon.common.nbt.ItemNbtAscend.MaterialStatPair;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCarrySoul;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.GiftedPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.PastLifePerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.SupercriticalPerk;
import com.solvorio.tinkersgrowingaddon.content.menu.AscensionAltarMenu;
import com.solvorio.tinkersgrowingaddon.network.transmit.C2SCommitAscendPacket;
import com.solvorio.tinkersgrowingaddon.network.transmit.TinkersGrowingNetwork;
import com.solvorio.tinkersgrowingaddon.registry.ModItems;
import com.solvorio.tinkersgrowingaddon.registry.ModModifiers;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.TinkerStandIn;
import slimeknights.tconstruct.library.materials.definition.MaterialId;
import slimeknights.tconstruct.library.tools.helper.ToolDamageUtil;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tables.TinkerStation;
import slimeknights.tconstruct.tools.TinkerTools;

class AscensionTest {
    static { StandInHost.load(); }
    static final MaterialId I = TinkerStandIn.IRON, W = TinkerStandIn.WOOD, C = TinkerStandIn.COPPER;
    /**
     * The registry's instance of the perk, used to set and read a tool's critical factor.
     */
    static final SupercriticalPerk SUPERCRITICAL = PerkRegistry.getFromClass(SupercriticalPerk.class);

    static ToolStack tool(int level, MaterialId... mats) {
        ToolStack t = ToolStack.createTool(TinkerTools.PICKAXE, List.of(mats));
        t.addModifier(ConstValues.GROWABLE_ID, 1);
        ToolNbtCommons.setLevel(t, level);
        t.rebuildStats();
        return t;
    }

    /**
     * The fixed values here are the ones the tooltip and recipe tests read back.
     */
    static ItemStack core(int count) {
        ItemStack core = new ItemStack(ModItems.ASCENDER_CORE.get(), count);
        ItemNbtAscend.setCompatibleTool(core, TinkerTools.PICKAXE);
        ItemNbtAscend.setAscensionLevel(core, 2);
        ItemNbtAscend.setSavedSouls(core, List.of(new MaterialStatPair("tconstruct:iron", "tconstruct:head")));
        ItemNbtAscend.setCarryRevival(core, 3);
        ItemNbtAscend.setCarrySuperCompensation(core, 2);
        return core;
    }

    /**
     * A TinkerStation with three input slots; when no recipe matches, the recipesRefuse checks
     * expect an empty stack.
     */
    static ItemStack craft(ItemStack tool, ItemStack... inputs) {
        TinkerStation ts = new TinkerStation(3);
        ts.setTool(tool);
        for (int i = 0; i < inputs.length; i++) ts.setInput(i, inputs[i]);
        return ts.craft(StandInHost.recipes().getRecipes(), StandInHost.level());
    }

    static List<String> lines(ItemStack stack) {
        return stack.getTooltipLines(StandInHost.player(), TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void altarCommitTurnsToolIntoCore() throws ReflectiveOperationException {
        ToolStack t = tool(100, I, W, W);
        ToolNbtCommons.setAscensionCount(t, 1);
        ToolNbtCarrySoul.setCarriedSouls(t, List.of(new MaterialStatPair("tconstruct:copper", "tconstruct:head")));
        ToolNbtPerks.setPerkLevel(t, PerkRegistry.getFromClass(PastLifePerk.class), 1); // carries 2
        ToolNbtPerks.setPerkLevel(t, PerkRegistry.getFromClass(GiftedPerk.class), 4); // 50%
        // The core made below carries 3 revival and 2 supercompensation stacks, not these 7 and 5.
        PerkRegistry.REVIVAL.setStack(t, 7);
        PerkRegistry.SUPERCOMPENSATION.setStack(t, 5);
        var p = StandInHost.player();
        Level lv = StandInHost.level();
        p.m_150109_().setItem(0, t.createStack());
        // A level-99 tool in slot 1 shows that picks alone do not enable Commit below level 100.
        p.m_150109_().setItem(1, tool(99, I, W, W).createStack());
        BlockItem altar = (BlockItem) ModItems.ASCENSION_ALTER_ITEM.get();
        BlockHitResult hit = new BlockHitResult(new BlockPos(5, 64, 5), Direction.UP);
        BlockPos pos = new BlockPos(5, 65, 5);
        var mc = Minecraft.m_91087_();
        try {
            altar.place(new BlockPlaceContext(lv, p, InteractionHand.MAIN_HAND, new ItemStack(altar), hit));
            BlockState st = lv.m_8055_(pos);
            st.getBlock().m_6227_(st, lv, pos, p, InteractionHand.MAIN_HAND, hit);
            var s = (AbstractContainerScreen<?>) mc.screen;
            int x = s.getGuiLeft(), y = s.getGuiTop();
            // Widget 9 is used as the Commit button; its f_93623_ flag is checked after each step.
            var commit = (AbstractWidget) s.m_6702_().get(9);
            // Each step renders at the point, clicks there, then ticks the screen so any state it
            // updates on tick is refreshed before the next check.
            java.util.function.BiConsumer<Integer, Integer> at = (cx, cy) -> {
                mc.renderScreen(cx, cy);
                s.m_6375_(cx, cy, 0);
                s.tick();
            };
            // level 99 (hotbar slot 1): two picks, still no Commit
            at.accept(x + 69, y + 221);
            at.accept(x + 105, y + 50);
            at.accept(x + 161, y + 50);
            assertFalse(commit.f_93623_);
            // level 100 (hotbar slot 0): current iron head, then the carried copper soul
            at.accept(x + 51, y + 221);
            at.accept(x + 105, y + 50);
            assertFalse(commit.f_93623_, "one pick of two");
            at.accept(x + 161, y + 50);
            assertTrue(commit.f_93623_);
            // A third soul pick is refused, because the carried count is already met.
            at.accept(x + 105, y + 72); // a third pick is refused
            at.accept(x + 198, y + 130);
            assertTrue(p.messages.get(p.messages.size() - 1).getString().contains("ascended"));
            var held = s.getClass().getDeclaredField("selectedDummyTool"); // the tick took up the ascended tool
            held.setAccessible(true);
            assertTrue(ToolNbtCommons.getAscended((ToolStack) held.get(s)));
            assertFalse(commit.f_93623_);

            ToolStack husk = ToolStack.from(p.m_150109_().m_8020_(0));
            assertTrue(ToolNbtCommons.getAscended(husk));
            assertEquals(1, husk.getModifierLevel(ModModifiers.ASCENDED.getId()));
            // The husk's damage stays at 250 even after a repair of 100 is applied.
            assertEquals(250, husk.getDamage());
            ToolDamageUtil.repair(husk, 100);
            assertEquals(250, husk.getDamage());
            // Slots 0 and 1 hold tools, so the new core lands in slot 2.
            ItemStack core = p.m_150109_().m_8020_(2);
            assertEquals(ModItems.ASCENDER_CORE.get(), core.m_41720_());
            assertEquals("tconstruct:pickaxe", ItemNbtAscend.getCompatibleTool(core).toString());
            assertEquals(2, ItemNbtAscend.getAscensionLevel(core));
            // The saved souls are the iron head picked from the tool first, then the carried
            // copper soul.
            assertEquals(List.of(new MaterialStatPair("tconstruct:iron", "tconstruct:head"),
                    new MaterialStatPair("tconstruct:copper", "tconstruct:head")), ItemNbtAscend.getSavedSouls(core));
            assertEquals(3, ItemNbtAscend.getCarryRevival(core));
            assertEquals(2, ItemNbtAscend.getCarrySuperCompensation(core));
        } finally {
            mc.setScreen(null);
            p.f_36096_ = null;
            p.messages.clear();
            for (int i = 0; i < 41; i++) p.m_150109_().setItem(i, ItemStack.f_41583_);
            // Removes the altar so the block does not stay in the shared level for later tests.
            lv.setBlock(pos, Blocks.AIR.m_49966_());
        }
    }

    @Test
    void altarRefusesAWrongSoulCount() {
        var p = StandInHost.player();
        ToolStack t = tool(100, I, W, W);
        ToolNbtPerks.setPerkLevel(t, PerkRegistry.getFromClass(PastLifePerk.class), 1); // carries 2
        p.m_150109_().setItem(0, t.createStack());
        // Sets the altar menu directly, without a screen, so the packet below has a menu to act
        // on.
        p.f_36096_ = new AscensionAltarMenu(1, p.m_150109_(), new BlockPos(0, 0, 0));
        try {
            // The core holds one soul while Past Life needs two, so the count is wrong and the
            // commit is denied.
            TinkersGrowingNetwork.INSTANCE.sendToServer(new C2SCommitAscendPacket(27, ItemNbtAscend.getSavedSouls(core(1))));
            assertTrue(p.messages.get(p.messages.size() - 1).getString().contains("denied"));
            assertFalse(ToolNbtCommons.getAscended(ToolStack.from(p.m_150109_().m_8020_(0))));
        } finally {
            p.f_36096_ = null;
            p.messages.clear();
            p.m_150109_().setItem(0, ItemStack.f_41583_);
        }
    }

    @Test
    void coreTooltipEmptyAndFull() {
        assertEquals(List.of("Ascender's Core", "Empty"), lines(new ItemStack(ModItems.ASCENDER_CORE.get())));
        assertEquals(List.of("Ascender's Core", "Compatible: Pickaxe", "Ascension Level: 2", "Inherited Traits:",
                " - Iron: Magnetic I", "Revival Stacks: 3", "Supercompensation Stacks: 2"), lines(core(1)));
    }

    @Test
    void tinkerStationRecipes() {
        ItemStack core = core(2);
        // Applying the core copies its ascension level, its soul (Iron gives Magnetic) and its
        // stacks, and uses one of the two cores.
        ToolStack r = ToolStack.from(craft(tool(0, W, W, W).createStack(), ItemStack.f_41583_, core));
        assertEquals(2, ToolNbtCommons.getAscensionCount(r));
        assertEquals(1, r.getModifierLevel(TinkerStandIn.MAGNETIC));
        assertEquals(ItemNbtAscend.getSavedSouls(core), ToolNbtCarrySoul.getCarriedSouls(r));
        assertEquals(3, PerkRegistry.REVIVAL.getStack(r));
        assertEquals(2, PerkRegistry.SUPERCOMPENSATION.getStack(r));
        assertEquals(1, core.getCount());

        ItemStack gold = new ItemStack(Items.GOLD_INGOT, 3);
        // A level-0 tool with a diamond and gold goes to level 1 and uses one of the three gold.
        r = ToolStack.from(craft(tool(0, W, W, W).createStack(), new ItemStack(Items.DIAMOND), gold));
        assertEquals(1, ToolNbtCommons.getToolLevel(r));
        assertEquals(2, gold.getCount());

        ToolStack crit = tool(100, W, W, W);
        SUPERCRITICAL.setFactor(crit, 0.49f);
        ItemStack critCore = new ItemStack(ModItems.CRITICAL_CORE.get());
        // The critical core raises a 0.49 factor to a critical rate of 1 and is used up.
        assertEquals(1f, SUPERCRITICAL.getCriticalRate(ToolStack.from(craft(crit.createStack(), critCore))));
        assertTrue(critCore.m_41619_());
    }

    @Test
    void recipesRefuse() {
        ItemStack core = core(1), ascended = craft(tool(0, W, W, W).createStack(), core(1));
        // A tool already given a core refuses a second one.
        assertTrue(craft(ascended, core).m_41619_(), "already ascended");
        ToolStack altarLeft = tool(0, W, W, W);
        ToolNbtCommons.setAscended(altarLeft, true);
        assertTrue(craft(altarLeft.createStack(), core).m_41619_(), "ascended at the altar");
        // A sword does not match the core, whose compatible tool is the pickaxe.
        assertTrue(craft(ToolStack.createTool(TinkerTools.SWORD, List.of(W, W, W)).createStack(), core).m_41619_());
        assertTrue(craft(tool(0, W, W, W).createStack(), core, new ItemStack(Items.STICK)).m_41619_());
        // None of the refused crafts used the core.
        assertEquals(1, core.getCount());

        ItemStack d = new ItemStack(Items.DIAMOND), g = new ItemStack(Items.GOLD_INGOT), s = new ItemStack(Items.STICK);
        assertTrue(craft(tool(1, W, W, W).createStack(), d, g).m_41619_(), "level 1");
        assertTrue(craft(tool(0, W, W, W).createStack(), d).m_41619_(), "missing gold");
        assertTrue(craft(tool(0, W, W, W).createStack(), d, g, s).m_41619_(), "extra stick");
        // A pickaxe without the growable modifier is refused.
        assertTrue(craft(ToolStack.createTool(TinkerTools.PICKAXE, List.of(W, W, W)).createStack(), d, g).m_41619_());

        ItemStack critCore = new ItemStack(ModItems.CRITICAL_CORE.get());
        // A fresh level-100 tool already has a critical rate of 1, so the core has nothing to
        // raise.
        assertTrue(craft(tool(100, W, W, W).createStack(), critCore).m_41619_(), "rate already 1");
        ToolStack low = tool(99, W, W, W);
        SUPERCRITICAL.setFactor(low, 0.7f);
        assertTrue(craft(low.createStack(), critCore).m_41619_(), "level 99");
        assertEquals(1, critCore.getCount());
    }
}
