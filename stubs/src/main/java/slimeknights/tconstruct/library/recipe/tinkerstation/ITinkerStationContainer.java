// Stand-in for TC's ITinkerStationContainer: the tinker station as a recipe sees it, a tool slot and input slots.
package slimeknights.tconstruct.library.recipe.tinkerstation;

import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public interface ITinkerStationContainer {
    ItemStack getTinkerableStack();

    /** The tool in the tool slot (writes go to that stack; recipes copy it before changing it). */
    ToolStack getTinkerable();

    int getInputCount();

    ItemStack getInput(int index);
}
