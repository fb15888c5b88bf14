// Stand-in for TC's LazyToolStack: an ItemStack of a tool, made into a ToolStack only when asked.
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LazyToolStack {
    private final ItemStack stack;
    private ToolStack tool;

    private LazyToolStack(ItemStack stack) {
        this.stack = stack;
    }

    public static LazyToolStack from(ItemStack stack) {
        return new LazyToolStack(stack);
    }

    public ItemStack getStack() {
        return stack;
    }

    public Item getItem() {
        return stack.m_41720_();
    }

    public ToolStack getTool() {
        if (tool == null)
            tool = ToolStack.from(stack);
        return tool;
    }
}
