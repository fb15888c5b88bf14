// Stand-in for Minecraft's SimpleContainer: a Container over a fixed list of stacks.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { items = NonNullList.m_122780_(size, ItemStack.f_41583_); }

    public SimpleContainer(ItemStack... stacks) {
        this(stacks.length);
        for (int i = 0; i < stacks.length; i++) items.set(i, stacks[i]);
    }

    @Override public int m_6643_() { return items.size(); }
    @Override public ItemStack m_8020_(int i) { return i >= 0 && i < items.size() ? items.get(i) : ItemStack.f_41583_; }
    @Override public void setItem(int i, ItemStack stack) { items.set(i, stack); }
}
