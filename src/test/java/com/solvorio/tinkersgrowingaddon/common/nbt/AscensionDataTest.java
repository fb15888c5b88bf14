package com.solvorio.tinkersgrowingaddon.common.nbt;

import static org.junit.jupiter.api.Assertions.*;

import com.solvorio.tinkersgrowingaddon.common.growthlogic.AscendLogic;
import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthLogic;
import com.solvorio.tinkersgrowingaddon.common.nbt.ItemNbtAscend.MaterialStatPair;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.GiftedPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.PastLifePerk;
import com.solvorio.tinkersgrowingaddon.content.menu.AscensionAltarMenu;
import com.solvorio.tinkersgrowingaddon.content.menu.GrowthWorkbenchMenu;
import com.solvorio.tinkersgrowingaddon.network.transmit.C2SCommitAscendPacket;
import com.solvorio.tinkersgrowingaddon.network.transmit.C2SCommitPerksPacket;
import com.solvorio.tinkersgrowingaddon.network.transmit.TinkersGrowingNetwork;
import com.solvorio.tinkersgrowingaddon.registry.ModItems;
import com.solvorio.tinkersgrowingaddon.registry.ModModifiers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.TinkerStandIn;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;
import slimeknights.tconstruct.tools.TinkerTools;

class AscensionDataTest {
    private static final int HOTBAR_0 = 27; // menu slot of inventory slot 0
    private ServerPlayer player;
    private List<ItemStack> savedItems;
    private AbstractContainerMenu savedMenu;

    @BeforeEach
    void save() {
        StandInHost.load();
        player = StandInHost.player();
        savedItems = new ArrayList<>(player.m_150109_().items);
        savedMenu = player.f_36096_;
    }

    @AfterEach
    void restore() {
        for (int i = 0; i < savedItems.size(); i++) player.m_150109_().setItem(i, savedItems.get(i));
        player.f_36096_ = savedMenu;
    }

    private static ToolStack growable() {
        ToolStack tool = ToolStack.createTool(TinkerTools.PICKAXE, List.of(TinkerStandIn.IRON, TinkerStandIn.WOOD, TinkerStandIn.IRON));
        tool.addModifier(ModModifiers.GROWABLE.getId(), 1);
        return tool;
    }

    private ItemStack send(Object packet) {
        TinkersGrowingNetwork.INSTANCE.deliver(TinkersGrowingNetwork.INSTANCE.encode(packet), player);
        return player.m_150109_().m_8020_(0);
    }

    @Test
    void altarCommitGivesCoreWithRecordedData() {
        ToolStack tool = growable();
        ToolNbtCommons.setLevel(tool, 100);
        ToolNbtCommons.setAscensionCount(tool, 2);
        ToolNbtPerks.setPerkLevel(tool, PerkRegistry.getFromClass(PastLifePerk.class), 1);
        ToolNbtPerks.setPerkLevel(tool, PerkRegistry.getFromClass(GiftedPerk.class), 2); // 30 %
        PerkRegistry.REVIVAL.setStack(tool, 7);
        PerkRegistry.SUPERCOMPENSATION.setStack(tool, 10);
        player.m_150109_().setItem(0, tool.getStack());
        player.f_36096_ = new AscensionAltarMenu(1, player.m_150109_(), new BlockPos(0, 0, 0));
        List<MaterialStatPair> souls = List.of(new MaterialStatPair("tconstruct:iron", "tconstruct:head"),
                new MaterialStatPair(TinkerStandIn.COPPER, TinkerStandIn.PLATING));

        ItemStack denied = send(new C2SCommitAscendPacket(HOTBAR_0, souls.subList(0, 1))); // Past Life 1 carries 2
        assertFalse(ToolNbtCommons.getAscended(ToolStack.from(denied)));

        ToolStack ascended = ToolStack.from(send(new C2SCommitAscendPacket(HOTBAR_0, souls)));
        assertTrue(ToolNbtCommons.getAscended(ascended));
        assertEquals(ascended.getStats().getInt(ToolStats.DURABILITY), ascended.getDamage());
        assertEquals(1, ascended.getModifiers().getLevel(ModModifiers.ASCENDED.getId()));
        ItemStack core = player.m_150109_().items.stream().filter(s -> s.m_41720_() == ModItems.ASCENDER_CORE.get()).findFirst().orElseThrow();
        assertEquals(new ResourceLocation("tconstruct:pickaxe"), ItemNbtAscend.getCompatibleTool(core));
        assertEquals(3, ItemNbtAscend.getAscensionLevel(core));
        assertEquals(souls, ItemNbtAscend.getSavedSouls(core));
        assertEquals(2, ItemNbtAscend.getCarryRevival(core));
        assertEquals(3, ItemNbtAscend.getCarrySuperCompensation(core));

        ItemStack empty = new ItemStack(ModItems.ASCENDER_CORE.get());
        assertNotNull(ItemNbtAscend.getCompatibleTool(empty));
        assertTrue(ItemNbtAscend.getSavedSouls(empty).isEmpty());
        assertNull(empty.getTag(), "reading an empty core writes nothing");
    }

    @Test
    void perksCommitThroughChannel() {
        ToolStack tool = growable();
        ToolNbtCommons.setLevel(tool, 10);
        player.m_150109_().setItem(0, tool.getStack());
        player.f_36096_ = new GrowthWorkbenchMenu(1, player.m_150109_(), new BlockPos(0, 0, 0));
        ToolStack after = ToolStack.from(send(new C2SCommitPerksPacket(HOTBAR_0, Map.of("simple_mult", 2, "rush", 0))));
        assertEquals(2, ToolNbtPerks.getPerkLevel(after, PerkRegistry.getFromId("simple_mult")));
        ToolStack refunded = ToolStack.from(send(new C2SCommitPerksPacket(HOTBAR_0, Map.of("simple_mult", 0))));
        assertEquals(0, ToolNbtPerks.getPerkLevel(refunded, PerkRegistry.getFromId("simple_mult")));
        assertEquals(1, ToolNbtCommons.getPenaltyLevel(refunded), "growth refund: a tenth of level 10");
    }

    @Test
    void ascendStartsNewLife() {
        ItemStack core = new ItemStack(ModItems.ASCENDER_CORE.get());
        ItemNbtAscend.setCompatibleTool(core, TinkerTools.PICKAXE);
        ItemNbtAscend.setAscensionLevel(core, 1);
        List<MaterialStatPair> souls = List.of(new MaterialStatPair(TinkerStandIn.COPPER, TinkerStandIn.HEAD),
                new MaterialStatPair(TinkerStandIn.IRON, TinkerStandIn.PLATING));
        ItemNbtAscend.setSavedSouls(core, souls);
        ItemNbtAscend.setCarryRevival(core, 4);
        ItemNbtAscend.setCarrySuperCompensation(core, 5);

        ToolStack tool = growable();
        AscendLogic.ascend(tool, core);
        ToolStack read = ToolStack.from(tool.createStack());
        assertEquals(1, ToolNbtCommons.getAscensionCount(read));
        assertEquals(souls, ToolNbtCarrySoul.getCarriedSouls(read));
        assertEquals(1, read.getModifiers().getLevel(TinkerStandIn.DENSE));
        assertEquals(1, read.getModifiers().getLevel(TinkerStandIn.DUCTILE));
        assertEquals(4, PerkRegistry.REVIVAL.getStack(read));
        assertEquals(5, PerkRegistry.SUPERCOMPENSATION.getStack(read));
        assertEquals(1000, GrowthLogic.getMaxLevel(read.getPersistentData()));
        assertEquals(souls.size(), ItemNbtAscend.getSavedSouls(core).size(), "the core is only read");
    }
}
