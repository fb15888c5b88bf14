/*
 * Binds the mod's four menu types to their screen classes on the client only, during client setup
 * on the mod bus. Each factory casts the generic menu it receives to the concrete menu class and
 * passes it, with the inventory and title, to the matching screen.
 */
package com.solvorio.tinkersgrowingaddon.client;

import com.solvorio.tinkersgrowingaddon.client.screen.AscensionAlterScreen;
import com.solvorio.tinkersgrowingaddon.client.screen.AscensionWorkbenchScreen;
import com.solvorio.tinkersgrowingaddon.client.screen.GrowthWorkbenchScreen;
import com.solvorio.tinkersgrowingaddon.client.screen.StatusWorkbenchScreen;
import com.solvorio.tinkersgrowingaddon.content.menu.AscensionAltarMenu;
import com.solvorio.tinkersgrowingaddon.content.menu.AscensionWorkbenchMenu;
import com.solvorio.tinkersgrowingaddon.content.menu.GrowthWorkbenchMenu;
import com.solvorio.tinkersgrowingaddon.content.menu.StatusWorkbenchMenu;
import com.solvorio.tinkersgrowingaddon.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The modid literal must match TinkersGrowingAddon.MODID. Dist.CLIENT keeps this subscriber from
 * being registered on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "tinkersgrowingaddon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Screen registration is queued with enqueueWork so that it runs on the main thread rather
        // than during parallel setup.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(
                    ModMenus.GROWTH_WORKBENCH.get(),
                    (menu, inventory, title) -> new GrowthWorkbenchScreen((GrowthWorkbenchMenu) menu, inventory, title)
            );

            MenuScreens.m_96206_(
                    ModMenus.STATUS_WORKBENCH.get(),
                    (menu, inventory, title) -> new StatusWorkbenchScreen((StatusWorkbenchMenu) menu, inventory, title)
            );

            MenuScreens.m_96206_(
                    ModMenus.ASCENSION_WORKBENCH.get(),
                    (menu, inventory, title) -> new AscensionWorkbenchScreen((AscensionWorkbenchMenu) menu, inventory, title)
            );

            // The cast assumes the ASCENSION_ALTER menu type produces AscensionAltarMenu
            // instances. Any other menu class would throw ClassCastException when the screen
            // opens.
            MenuScreens.m_96206_(
                    ModMenus.ASCENSION_ALTER.get(),
                    (menu, inventory, title) -> new AscensionAlterScreen((AscensionAltarMenu) menu, inventory, title)
            );
        });
    }
}
