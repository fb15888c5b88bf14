// Stand-in for Minecraft's MenuScreens: the screen factory registered for each menu type, used to open a menu's screen.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }

    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        if (SCREENS.putIfAbsent(type, constructor) != null)
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
    }

    /** Builds the screen registered for the menu's type and opens it on the client; null when none is registered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Screen create(MenuType<?> type, Minecraft minecraft, int id, Component title, AbstractContainerMenu menu) {
        // id is unused here; the game builds the menu itself from the type and the id.
        ScreenConstructor constructor = SCREENS.get(type);
        if (constructor == null) return null;
        Screen screen = constructor.create(menu, minecraft.f_91074_.m_150109_(), title);
        minecraft.setScreen(screen);
        return screen;
    }
}
