// Stand-in for TC's LazyToolStack: a recipe's resulting tool, held as its ItemStack.
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.world.item.ItemStack;

public class LazyToolStack {
    private final ItemStack stack;

    private LazyToolStack(ItemStack stack) {
        this.stack = stack;
    }

    public static LazyToolStack from(ItemStack stack) {
        return new LazyToolStack(stack);
    }

    public ItemStack getStack() {
        return stack;
    }
}
