// Stand-in for TC's tinker station: slot 0 holds the tool, slots 1..n the inputs.
package slimeknights.tconstruct.tables;

import java.util.Arrays;
import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.recipe.RecipeResult;
import slimeknights.tconstruct.library.recipe.tinkerstation.IMutableTinkerStationContainer;
import slimeknights.tconstruct.library.recipe.tinkerstation.ITinkerStationRecipe;
import slimeknights.tconstruct.library.tools.nbt.LazyToolStack;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

/**
 * craft(recipes, level): finds the first ITinkerStationRecipe among the recipes (e.g. RecipeManager.getRecipes())
 * that matches, takes getValidatedResult, runs updateInputs, uses up the tool and returns the result
 * (EMPTY when nothing matches or the recipe passes).
 */
public class TinkerStation implements IMutableTinkerStationContainer {
    private final ItemStack[] slots;
    private ToolStack tool;

    public TinkerStation(int inputCount) {
        slots = new ItemStack[inputCount + 1];
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    public void setTool(ItemStack stack) {
        setItem(0, stack);
    }

    public void setInput(int index, ItemStack stack) {
        setItem(index + 1, stack);
    }

    private void setItem(int index, ItemStack stack) {
        slots[index] = stack;
        if (index == 0)
            tool = null;
    }

    @Override
    public ItemStack getTinkerableStack() {
        return slots[0];
    }

    @Override
    public ToolStack getTinkerable() {
        if (tool == null)
            tool = ToolStack.from(slots[0]);
        return tool;
    }

    @Override
    public int getInputCount() {
        return slots.length - 1;
    }

    @Override
    public ItemStack getInput(int index) {
        return slots[index + 1];
    }

    @Override
    public void shrinkInput(int index, int amount) {
        ItemStack stack = slots[index + 1];
        stack.shrink(amount);
        if (stack.m_41619_())
            slots[index + 1] = ItemStack.f_41583_;
    }

    @Nullable
    public ITinkerStationRecipe findRecipe(Collection<? extends Recipe<?>> recipes, Level level) {
        for (Recipe<?> recipe : recipes)
            if (recipe instanceof ITinkerStationRecipe station && station.matches(this, level))
                return station;
        return null;
    }

    public ItemStack craft(Collection<? extends Recipe<?>> recipes, Level level) {
        ITinkerStationRecipe recipe = findRecipe(recipes, level);
        if (recipe == null)
            return ItemStack.f_41583_;
        // Passes RegistryAccess.EMPTY, whereas the Tinkers' Construct station passes the level's
        // registry access, so a recipe that looks up a registry finds none here.
        RecipeResult<LazyToolStack> result = recipe.getValidatedResult(this, RegistryAccess.EMPTY);
        if (!result.isSuccess())
            return ItemStack.f_41583_;
        recipe.updateInputs(result.getResult(), this, !level.f_46443_);
        setItem(0, ItemStack.f_41583_);
        return result.getResult().getStack();
    }
}
