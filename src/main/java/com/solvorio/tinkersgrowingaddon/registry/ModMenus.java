/*
 * Registers the menu types for the four workbench screens in a deferred register; register must be
 * given the mod event bus. Each type comes from IForgeMenuType.create, whose factory also receives
 * a FriendlyByteBuf, so the menu constructors can read extra data the server sends when a menu
 * opens.
 */
package com.solvorio.tinkersgrowingaddon.registry;

import com.solvorio.tinkersgrowingaddon.content.menu.AscensionAltarMenu;
import com.solvorio.tinkersgrowingaddon.content.menu.AscensionWorkbenchMenu;
import com.solvorio.tinkersgrowingaddon.content.menu.GrowthWorkbenchMenu;
import com.solvorio.tinkersgrowingaddon.content.menu.StatusWorkbenchMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    /**
     * The menu ids repeat the block ids, which is allowed because menu types live in their own
     * registry.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(
            ForgeRegistries.MENU_TYPES,"tinkersgrowingaddon");

    /**
     * The constructor reference must fit the factory shape of window id, player inventory and
     * buffer; a menu without such a constructor will not compile here.
     */
    public static final RegistryObject<MenuType<GrowthWorkbenchMenu>> GROWTH_WORKBENCH =
            MENUS.register("growth_workbench", () -> IForgeMenuType.create(GrowthWorkbenchMenu::new));
    public static final RegistryObject<MenuType<StatusWorkbenchMenu>> STATUS_WORKBENCH =
            MENUS.register("status_workbench", () -> IForgeMenuType.create(StatusWorkbenchMenu::new));
    public static final RegistryObject<MenuType<AscensionWorkbenchMenu>> ASCENSION_WORKBENCH =
            MENUS.register("ascension_workbench", () -> IForgeMenuType.create(AscensionWorkbenchMenu::new));
    public static final RegistryObject<MenuType<AscensionAltarMenu>> ASCENSION_ALTER =
            MENUS.register("ascension_alter", () -> IForgeMenuType.create(AscensionAltarMenu::new));



    public static void register(IEventBus bus){
        MENUS.register(bus);
    }
}
