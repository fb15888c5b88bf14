// Stand-in for Minecraft's MenuType: a registered kind of menu (Forge's IForgeMenuType builds its client side).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    /**
     * The factory is ignored here, so this type cannot build menus.
     */
    public MenuType(MenuSupplier<T> factory) {}

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int id, Inventory inventory);
    }
}
