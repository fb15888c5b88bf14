/*
 * A tinker station recipe that raises a growable tool from level 0 to level 1 when the station
 * holds exactly the listed ingredients. matches requires an initialized tool at level 0 that
 * carries the growable modifier. It then checks that the non-empty inputs pair one-to-one with the
 * ingredient list, in any slot order. getValidatedResult only sets the level to 1 on a copy of the
 * tool. The serializer reads the list from a JSON "inputs" array and syncs it over the network as
 * a count followed by each ingredient.
 */
package com.solvorio.tinkersgrowingaddon.common.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvorio.tinkersgrowingaddon.common.constants.ConstValues;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.RecipeMatcher;

import slimeknights.tconstruct.library.recipe.RecipeResult;
import slimeknights.tconstruct.library.recipe.tinkerstation.ITinkerStationContainer;
import slimeknights.tconstruct.library.recipe.tinkerstation.ITinkerStationRecipe;
import slimeknights.tconstruct.library.tools.nbt.LazyToolStack;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public class JustOneLevelRecipe implements ITinkerStationRecipe {
	private final ResourceLocation id;
	/**
	 * Ingredient order does not matter for matching, but the list size is the exact number of
	 * non-empty input slots required.
	 */
	private final NonNullList<Ingredient> inputs;

	public JustOneLevelRecipe(ResourceLocation id, NonNullList<Ingredient> inputs) {
		this.id = id;
		this.inputs = inputs;
	}

	@Override
	public boolean matches(ITinkerStationContainer inv, Level level) {
		ItemStack rawStack = inv.getTinkerableStack();
		if (rawStack.m_41619_() ||
				!ToolStack.isInitialized(rawStack)) {
			return false;
		}

		ToolStack tool = inv.getTinkerable();
		// Only level 0 tools qualify, so once the result sets level 1, this recipe stops matching
		// that tool.
		if (ToolNbtCommons.getToolLevel(tool) != 0) {
			return false;
		}
		// A modifier level of 0 means the tool lacks the growable modifier.
		if (tool.getModifierLevel(ConstValues.GROWABLE_ID) == 0) {
			return false;
		}

		List<ItemStack> providedInputs = new ArrayList<>();
		for (int i = 0; i < inv.getInputCount(); i++) {
			ItemStack input = inv.getInput(i);
			if (!input.m_41619_()) {
				providedInputs.add(input);
			}
		}
		// 不要な素材
		if (providedInputs.size() != inputs.size()) {
			return false;
		}

		// findMatches gives null when it cannot pair each provided stack with a distinct
		// ingredient.
		int[] match = RecipeMatcher.findMatches(providedInputs, inputs);
		// レシピの素材と一致しない
		if (match == null) {
			return false;
		}

		return true;
	}

	@Override
	public RecipeResult<LazyToolStack> getValidatedResult(ITinkerStationContainer inv, RegistryAccess reg) {
		ToolStack tool = inv.getTinkerable().copy();
		// Only the level changes on the copy; the tool in the station stays untouched.
		ToolNbtCommons.setLevel(tool, 1);

		ItemStack resultStack = tool.createStack();

		return RecipeResult.success(LazyToolStack.from(resultStack));
	}

	// spotless:off
	@Override
	public ResourceLocation m_6423_() { return id; }

	@Override
	public RecipeSerializer<?> m_7707_() { return Serializer.INSTANCE; }

	@Override
	public boolean m_5818_(Container container, Level level) { return this.matches((ITinkerStationContainer) container, level); }

	public static class Serializer implements RecipeSerializer<JustOneLevelRecipe> {
		public static final Serializer INSTANCE = new Serializer();

		@Override
		public JustOneLevelRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
			// The "inputs" array is required, and each element is parsed as a separate ingredient
			// in the listed order.
			JsonArray ingredientsJson = GsonHelper.m_13933_(json, "inputs");
			NonNullList<Ingredient> inputs = NonNullList.m_122779_();

			for (int i = 0; i < ingredientsJson.size(); i++) {
				inputs.add(Ingredient.m_43917_(ingredientsJson.get(i)));
			}

			return new JustOneLevelRecipe(recipeId, inputs);
		}

		@Override @Nullable
		public JustOneLevelRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
			int inputCount = buffer.m_130242_();
			// The list is filled with empty ingredients up to the count read, then each entry is
			// overwritten in the order the writer below wrote them.
			NonNullList<Ingredient> inputs = NonNullList.m_122780_(inputCount, Ingredient.f_43901_);

			for (int i = 0; i < inputCount; i++) {
				inputs.set(i, Ingredient.m_43940_(buffer));
			}

			return new JustOneLevelRecipe(recipeId, inputs);
		}

		@Override
		public void m_6178_(FriendlyByteBuf buffer, JustOneLevelRecipe recipe) {
			// The count is written first as a variable-length int, and the reader depends on it to
			// size its list.
			buffer.m_130130_(recipe.inputs.size());

			for (Ingredient ingredient : recipe.inputs) {
				ingredient.m_43923_(buffer);
			}
		}
	}
	// spotless:on
}
