// Stand-in for TC's ITinkerStationRecipe: a recipe the tinker station matches, builds and lets use up inputs.
package slimeknights.tconstruct.library.recipe.tinkerstation;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.recipe.RecipeResult;
import slimeknights.tconstruct.library.tools.nbt.LazyToolStack;

/**
 * The station checks matches, takes the validated result, then runs updateInputs (by default one item from
 * each non-empty input).
 */
public interface ITinkerStationRecipe extends Recipe<Container> {
    boolean matches(ITinkerStationContainer inv, Level level);

    RecipeResult<LazyToolStack> getValidatedResult(ITinkerStationContainer inv, RegistryAccess access);

    default void updateInputs(LazyToolStack result, IMutableTinkerStationContainer inv, boolean isServer) {
        for (int i = 0; i < inv.getInputCount(); i++)
            if (!inv.getInput(i).m_41619_())
                inv.shrinkInput(i, 1);
    }
}
