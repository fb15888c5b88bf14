/*
 * Loads StandInHost once before all tests, then checks two things: that the mod's registrations
 * are in place, and that a modifier built from JSON naming both growable loaders takes effect on a
 * real tool. The first test counts entries by namespace and compares tab contents and modifier ids
 * as ordered lists. The second checks a stat bonus and the XP gained from one block break.
 */
package com.solvorio.tinkersgrowingaddon;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.stat.StatusPerk;
import com.solvorio.tinkersgrowingaddon.modifiers.modules.GrowableBonusApplyModule;
import com.solvorio.tinkersgrowingaddon.modifiers.modules.GrowableFullBreakModule;
import com.solvorio.tinkersgrowingaddon.modifiers.modules.GrowableGainXpModule;
import com.solvorio.tinkersgrowingaddon.network.transmit.*;
import com.solvorio.tinkersgrowingaddon.registry.ModBlocks;
import com.solvorio.tinkersgrowingaddon.registry.ModItems;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.TinkerStandIn;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.modifiers.ModifierManager;
import slimeknights.tconstruct.library.modifiers.modules.ModifierModule;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.helper.ToolHarvestLogic;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;
import slimeknights.tconstruct.tools.TinkerTools;

class LoadTest {
    @BeforeAll
    static void load() { StandInHost.load(); }

    /**
     * Counts a registry's entries whose key lies in the mod's namespace, whatever the entry type.
     */
    private static <T> long ours(IForgeRegistry<T> reg) {
        return reg.getValues().stream().map(reg::getKey).filter(k -> k.getNamespace().equals(TinkersGrowingAddon.MODID)).count();
    }

    /**
     * Returns the items of one creative tab in tab order. true picks the tab where the workbenches
     * and altar are expected, false the one holding the cores.
     */
    private static List<Item> tab(boolean functional) {
        return StandInHost.tabContents(functional ? CreativeModeTabs.f_256791_ : CreativeModeTabs.f_256968_).stream().map(ItemStack::m_41720_).toList();
    }

    @Test
    void loadRegistersEverything() {
        // Expected counts, in this order: 4 blocks, 6 items, 4 menu types and 3 recipe serializers
        // under the mod's namespace.
        assertEquals(List.of(4L, 6L, 4L, 3L), List.of(ours(ForgeRegistries.BLOCKS), ours(ForgeRegistries.ITEMS),
                ours(ForgeRegistries.MENU_TYPES), ours(ForgeRegistries.RECIPE_SERIALIZERS)));
        // This is compared as a list, so the two modifier ids must come out of the manager in this
        // order, and no other id may share the namespace.
        assertEquals(List.of("tinkersgrowingaddon:growable", "tinkersgrowingaddon:ascended"), ModifierManager.getAllIds().stream()
                .filter(id -> id.getNamespace().equals(TinkersGrowingAddon.MODID)).map(Object::toString).toList());
        // Each module type id written in JSON must resolve to the very loader instance the module
        // class exposes, not merely an equal one.
        assertSame(GrowableGainXpModule.LOADER, ModifierModule.LOADER.getLoader(new ResourceLocation(TinkersGrowingAddon.MODID, "growable_xp")));
        assertSame(GrowableBonusApplyModule.LOADER, ModifierModule.LOADER.getLoader(new ResourceLocation(TinkersGrowingAddon.MODID, "growable_bonus_apply")));
        assertEquals(List.of(ModBlocks.GROWTH_WORKBENCH.get().asItem(), ModBlocks.STATUS_WORKBENCH.get().asItem(),
                ModBlocks.ASCENSION_WORKBENCH.get().asItem(), ModBlocks.ASCENSION_ALTER.get().asItem()), tab(true));
        assertEquals(List.of(ModItems.ASCENDER_CORE.get(), ModItems.CRITICAL_CORE.get()), tab(false));
        // common setup registered both packets on the channel (an unregistered one cannot be encoded)
        assertDoesNotThrow(() -> TinkersGrowingNetwork.INSTANCE.encode(new C2SCommitPerksPacket(0, Map.of())));
        assertDoesNotThrow(() -> TinkersGrowingNetwork.INSTANCE.encode(new C2SCommitAscendPacket(0, List.of())));
        // perk discovery: 35 perk classes found by the scan plus the 11 stat perks
        assertEquals(46, PerkRegistry.getAllPerks().size());
        assertNotNull(PerkRegistry.SYMBIOSIS);
    }

    @Test
    void modifierJsonNamingBothLoadersGetsWorkingHooks() {
        ModifierId id = new ModifierId("tbtest", "json_growth");
        ModifierManager.register(id, ModifierManager.loadModifier(id, JsonParser.parseString(
                "{\"modules\":[{\"type\":\"tinkersgrowingaddon:growable_xp\"},{\"type\":\"tinkersgrowingaddon:growable_bonus_apply\"}]}").getAsJsonObject()));
        ToolStack tool = ToolStack.createTool(TinkerTools.PICKAXE, List.of(TinkerStandIn.IRON, TinkerStandIn.WOOD, TinkerStandIn.IRON));
        tool.addModifier(id, 1);
        // Baseline durability, read with the modifier on but no perk level set.
        int durability = tool.getStats().get(ToolStats.DURABILITY).intValue();
        ToolNbtPerks.setPerkLevel(tool, PerkRegistry.getAbstracted(StatusPerk.class).get(0), 2); // durability +50 a level
        tool.rebuildStats();
        // Two levels at 50 each give exactly 100 more, which shows the bonus-apply module ran
        // during the rebuild.
        assertEquals(durability + 100, tool.getStats().get(ToolStats.DURABILITY).intValue());
        BlockPos pos = new BlockPos(-777, 3, -777);
        StandInHost.level().setBlock(pos, Blocks.STONE.m_49966_());
        // One stone break through the harvest logic must succeed and feed the XP module.
        assertTrue(ToolHarvestLogic.breakBlock(tool.getStack(), StandInHost.player(), StandInHost.level(), pos));
        // The XP is read from a ToolStack rebuilt from the item stack, so it reflects what the
        // break wrote to the stack's data. One block gives 1 XP.
        assertEquals(1, ToolNbtCommons.getXp(ToolStack.from(tool.getStack())));
        assertDoesNotThrow(() -> ModuleHookMap.builder().addModule(GrowableFullBreakModule.INSTANCE)); // answers its default hooks
    }
}
