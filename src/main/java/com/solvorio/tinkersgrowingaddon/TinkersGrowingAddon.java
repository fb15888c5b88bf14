/*
 * Bootstraps the mod when the loader constructs it. The block, item, menu, modifier and recipe
 * registers are attached to the mod event bus, and two custom modifier module loaders are
 * registered under this mod's namespace. Listeners for common setup and creative tab building are
 * added, and the server config spec is registered. Network messages are registered later, during
 * common setup, and creative tab entries are added only while a tab with a matching key is being
 * built.
 */
package com.solvorio.tinkersgrowingaddon;

import com.solvorio.tinkersgrowingaddon.common.config.TinkersGrowingAddonConfig;
import com.solvorio.tinkersgrowingaddon.modifiers.modules.GrowableBonusApplyModule;
import com.solvorio.tinkersgrowingaddon.modifiers.modules.GrowableGainXpModule;
import com.solvorio.tinkersgrowingaddon.network.transmit.TinkersGrowingNetwork;
import com.solvorio.tinkersgrowingaddon.registry.ModBlocks;
import com.solvorio.tinkersgrowingaddon.registry.ModItems;
import com.solvorio.tinkersgrowingaddon.registry.ModMenus;
import com.solvorio.tinkersgrowingaddon.registry.ModModifiers;
import com.solvorio.tinkersgrowingaddon.registry.ModRecipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import slimeknights.tconstruct.library.modifiers.modules.ModifierModule;

/**
 * 主模组类。
 * 负责模组的初始化、注册表监听、配置加载以及创造模式物品栏内容的添加。
 */
@Mod(TinkersGrowingAddon.MODID)
public class TinkersGrowingAddon {
    /**
     * Namespace for the module loader ids. ClientSetup, TooltipEvents and the altar screen repeat
     * the same string as a literal, so a change here must be copied to each of them.
     */
    public static final String MODID = "tinkersgrowingaddon";

    public TinkersGrowingAddon(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // 注册各类注册表
        ModBlocks.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModMenus.register(modEventBus);
        ModModifiers.register(modEventBus);
        ModRecipes.register(modEventBus);

        // 注册自定义修饰符模块加载器
        ModifierModule.LOADER.register(
                ResourceLocation.fromNamespaceAndPath(MODID, "growable_xp"),
                GrowableGainXpModule.LOADER);
        // Modifier module definitions select these two loaders by the ids growable_xp and
        // growable_bonus_apply, so renaming an id breaks any definition that still uses the old
        // one.
        ModifierModule.LOADER.register(
                ResourceLocation.fromNamespaceAndPath(MODID, "growable_bonus_apply"),
                GrowableBonusApplyModule.LOADER);

        // 注册模组事件监听
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreativeContents);

        // 注册服务器配置
        context.registerConfig(ModConfig.Type.SERVER, TinkersGrowingAddonConfig.SPEC);
    }

    /**
     * 通用初始化：注册网络消息包。
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers channel registration so that it runs on the main thread after the
        // parallel setup phase, not on a worker thread.
        event.enqueueWork(TinkersGrowingNetwork::register);
    }

    /**
     * 向创造模式物品栏添加方块和物品。
     */
    private void addCreativeContents(BuildCreativeModeTabContentsEvent event) {
        // The event fires once per tab being built, so each group of adds runs only for its own
        // tab key. The four blocks and the two core items end up in different tabs.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.m_246326_(ModBlocks.GROWTH_WORKBENCH.get());
            event.m_246326_(ModBlocks.STATUS_WORKBENCH.get());
            event.m_246326_(ModBlocks.ASCENSION_WORKBENCH.get());
            event.m_246326_(ModBlocks.ASCENSION_ALTER.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.m_246326_(ModItems.ASCENDER_CORE.get());
            event.m_246326_(ModItems.CRITICAL_CORE.get());
        }
    }
}
