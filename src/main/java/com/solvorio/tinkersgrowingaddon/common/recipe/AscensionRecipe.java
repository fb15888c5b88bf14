/*
 * A tinker station recipe that ascends a tool with a single ascender core. matches accepts only an
 * initialized tool whose ascension count is 0 and whose ascended flag is unset. It also needs
 * exactly one non-empty input slot holding a core whose compatible tool id equals the tool's
 * registry id. getValidatedResult applies AscendLogic to a copy of the tool, and updateInputs then
 * takes one core from the slot. The recipe holds nothing but its id, so the serializer rebuilds it
 * from the id alone.
 */
package com.solvorio.tinkersgrowingaddon.common.recipe;

import com.google.gson.JsonObject;
import com.solvorio.tinkersgrowingaddon.common.growthlogic.AscendLogic;
import com.solvorio.tinkersgrowingaddon.common.nbt.ItemNbtAscend;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.registry.ModItems;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import slimeknights.tconstruct.library.recipe.RecipeResult;
import slimeknights.tconstruct.library.recipe.tinkerstation.IMutableTinkerStationContainer;
import slimeknights.tconstruct.library.recipe.tinkerstation.ITinkerStationContainer;
import slimeknights.tconstruct.library.recipe.tinkerstation.ITinkerStationRecipe;
import slimeknights.tconstruct.library.tools.nbt.LazyToolStack;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public class AscensionRecipe implements ITinkerStationRecipe {
	private final ResourceLocation id;

	public AscensionRecipe(ResourceLocation id) {
		this.id = id;
	}

	@Override
	public boolean matches(ITinkerStationContainer inv, Level level) {
		ItemStack rawStack = inv.getTinkerableStack();
		// Empty or uninitialized stacks are rejected before getTinkerable is read, because the
		// checks below need tool data.
		if (rawStack.m_41619_() ||
				!ToolStack.isInitialized(rawStack)) {

			return false;
		}

		ToolStack tool = inv.getTinkerable();
		// 昇華済みのツールが対象外
		if (ToolNbtCommons.getAscensionCount(tool) != 0 || ToolNbtCommons.getAscended(tool)) {
			return false;
		}

		ItemStack coreStack = ItemStack.f_41583_;
		int inputCount = 0;
		// Any non-empty slot holding something other than an ascender core rejects the recipe, so
		// extra items block crafting instead of being ignored.
		for (int i = 0; i < inv.getInputCount(); i++) {
			ItemStack input = inv.getInput(i);
			if (!input.m_41619_()) {
				if (input.m_41720_() != ModItems.ASCENDER_CORE.get()) {
					return false;
				}
				coreStack = input;
				inputCount++;
			}
		}

		// This counts slots, not items: one slot with three cores passes, while two slots with one
		// core each fail.
		if (inputCount != 1 || coreStack.m_41619_()) {
			return false;
		}

		// core非対応ツール
		ResourceLocation comp = ItemNbtAscend.getCompatibleTool(coreStack);
		ResourceLocation target = ForgeRegistries.ITEMS.getKey(tool.getItem());
		// The comparison is by registry id, so the core must name this exact tool item.
		if (!comp.equals(target)) {
			return false;
		}

		return true;
	}

	@Override
	public ResourceLocation m_6423_() {
		return id;
	}

	@Override
	public RecipeResult<LazyToolStack> getValidatedResult(ITinkerStationContainer inv, RegistryAccess reg) {
		// The recipe works on a copy, so the tool still in the station stays unchanged.
		ToolStack tool = inv.getTinkerable().copy();
		ItemStack coreStack = ItemStack.f_41583_;
		for (int i = 0; i < inv.getInputCount(); i++) {
			ItemStack input = inv.getInput(i);
			if (!input.m_41619_() && input.m_41720_() == ModItems.ASCENDER_CORE.get()) {
				coreStack = input;
				break;
			}
		}
		// If no core is found, the result is a pass rather than a success; after a successful
		// matches, one core is present.
		if (coreStack.m_41619_()) {
			return RecipeResult.pass();
		}

		AscendLogic.ascend(tool, coreStack);
		ItemStack result = tool.createStack();

		return RecipeResult.success(LazyToolStack.from(result));
	}

	@Override
	public void updateInputs(LazyToolStack result, IMutableTinkerStationContainer inv, boolean isServer) {
		for (int i = 0; i < inv.getInputCount(); i++) {
			ItemStack input = inv.getInput(i);
			if (!input.m_41619_() && input.m_41720_() == ModItems.ASCENDER_CORE.get()) {
				// Only one item is taken, from the first slot holding a core, which matches the
				// single core that matches requires.
				inv.shrinkInput(i, 1);
				break;
			}
		}
	}

	@Override
	public RecipeSerializer<?> m_7707_() {
		return AscensionRecipe.Serializer.INSTANCE;
	}

	@Override
	public boolean m_5818_(Container container, Level level) {
		// The container is cast to a tinker station container, so this check expects to receive
		// one.
		return this.matches((ITinkerStationContainer) container, level);
	}

	public static class Serializer implements RecipeSerializer<AscensionRecipe> {
		public static final AscensionRecipe.Serializer INSTANCE = new AscensionRecipe.Serializer();

		@Override
		public AscensionRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
			// The JSON content is ignored, so every ascension recipe behaves the same and differs
			// only by its id.
			return new AscensionRecipe(recipeId);
		}

		@Override
		public AscensionRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
			return new AscensionRecipe(recipeId);
		}

		/**
		 * Writes nothing, which matches the network reader above that also reads nothing.
		 */
		@Override
		public void m_6178_(FriendlyByteBuf buffer, AscensionRecipe recipe) {
		}
	}
}
