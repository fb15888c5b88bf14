// Stand-in for Minecraft's Inventory: a player's 36 main slots (0-8 hotbar), 4 armour slots and offhand, as one Container of 41.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) { f_35978_ = player; }

    @Override public int m_6643_() { return 41; }

    @Override public ItemStack m_8020_(int i) {
        if (i < 0 || i >= 41) return ItemStack.f_41583_;
        return i < 36 ? items.get(i) : i < 40 ? armor.get(i - 36) : offhand.get(0);
    }

    @Override public void setItem(int i, ItemStack stack) {
        if (i < 0 || i >= 41) return;
        if (i < 36) items.set(i, stack);
        else if (i < 40) armor.set(i - 36, stack);
        else offhand.set(0, stack);
    }

    public ItemStack getSelected() { return items.get(selected); }

    /** Puts the stack into the first empty main slot (merging with equal stacks first); false when it does not fit. */
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (ItemStack s : items)
            if (!s.m_41619_() && ItemStack.m_41728_(s, stack) && s.getCount() < s.getMaxStackSize()) {
                int move = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(move);
                stack.shrink(move);
                if (stack.m_41619_()) return true;
            }
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).m_41619_()) {
                // The whole remainder goes into one empty slot even above its maximum stack size,
                // whereas Minecraft caps each slot at that size.
                items.set(i, stack.m_41777_());
                stack.setCount(0);
                return true;
            }
        return false;
    }
}
