// Stand-in for Minecraft's MenuType: a registered kind of menu with the factory that builds its client side.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> factory;

    public MenuType(MenuSupplier<T> factory) { this.factory = factory; }

    public T create(int id, Inventory inventory) { return factory.create(id, inventory); }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int id, Inventory inventory);
    }
}
