// Stand-in for Minecraft's AbstractContainerMenu: an open menu's type and slots.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    @Nullable private final MenuType<?> menuType;

    /**
     * containerId is dropped; Minecraft keeps it as a field.
     */
    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }
    /** broadcastChanges: the loopback shares the inventory, so there is nothing to send. */
    public void m_38946_() {}

    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);
}
