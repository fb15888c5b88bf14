/*
 * Defines a Tinker Station recipe that sets the supercritical perk's factor on a tool back to 1.0
 * and uses up one critical core. matches checks that the recipe applies, getValidatedResult builds
 * the reset copy, and updateInputs then removes the core. The Serializer stores nothing but the
 * id.
 */
package com.solvorio.tinkersgrowingaddon.common.recipe;

import com.google.gson.JsonObject;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.SupercriticalPerk;
import com.solvorio.tinkersgrowingaddon.registry.ModItems;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.recipe.RecipeResult;
import slimeknights.tconstruct.library.recipe.tinkerstation.IMutableTinkerStationContainer;
import slimeknights.tconstruct.library.recipe.tinkerstation.ITinkerStationContainer;
import slimeknights.tconstruct.library.recipe.tinkerstation.ITinkerStationRecipe;
import slimeknights.tconstruct.library.tools.nbt.LazyToolStack;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public class ResetCriticalRecipe implements ITinkerStationRecipe {
    private final ResourceLocation id;
    /**
     * Looked up once per recipe instance by class; matches reads the rate through it and
     * getValidatedResult writes the factor through it.
     */
    private final SupercriticalPerk supercritical = PerkRegistry.getFromClass(SupercriticalPerk.class);

    public ResetCriticalRecipe(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public boolean matches(ITinkerStationContainer inv, Level level) {
        ItemStack rawStack = inv.getTinkerableStack();
        // The tinkerable stack is checked before getTinkerable is called, so a stack that
        // ToolStack does not treat as initialized never reaches the level lookup.
        if (rawStack.m_41619_() || !ToolStack.isInitialized(rawStack)) return false;
        ToolStack tool = inv.getTinkerable();
        // Only tools at level 100 or higher qualify; a tool at level 99 fails here.
        if (ToolNbtCommons.getToolLevel(tool) < 100) return false;
        // A tool already at rate 1.0 is rejected so a core is never spent on a no-op reset.
        if (supercritical.getCriticalRate(tool) == 1.0) return false;
        ItemStack coreStack = ItemStack.f_41583_;
        int inputCount = 0;
        // Each input slot that fails the m_41619_ check must hold a critical core, and any other
        // item rejects the recipe at once. inputCount counts slots, not items: one slot of five
        // cores gives 1 and passes, while two slots of one core each give 2 and fail.
        for (int i = 0; i < inv.getInputCount(); i++) {
            ItemStack input = inv.getInput(i);
            if (!input.m_41619_()) {
                if (input.m_41720_() == ModItems.CRITICAL_CORE.get()) {
                    coreStack = input;
                    inputCount++;
                } else return false;
            }
        }
        if(inputCount == 1 && !coreStack.m_41619_()) return true;
        else return false;
    }

    @Override
    public ResourceLocation m_6423_() {
        return this.id;
    }

    @Override
    public RecipeResult<LazyToolStack> getValidatedResult(ITinkerStationContainer inv, RegistryAccess registryAccess) {
        // The copy keeps the station's own tool unchanged when the factor is set below.
        ToolStack tool = inv.getTinkerable().copy();
        ItemStack coreStack = ItemStack.f_41583_;
        for (int i = 0; i < inv.getInputCount(); i++) {
            ItemStack input = inv.getInput(i);
            if (!input.m_41619_()) {
                if (input.m_41720_() == ModItems.CRITICAL_CORE.get()) {
                    coreStack = input;
                    break;
                }
            }
        }
        // With no core present, the method returns pass instead of a result.
        if(coreStack.m_41619_()) return RecipeResult.pass();
        // The factor is forced to 1.0 whatever its current value, and matches has already excluded
        // tools whose rate is 1.0.
        supercritical.setFactor(tool, 1.0f);
        ItemStack result = tool.createStack();
        return RecipeResult.success(LazyToolStack.from(result));
    }

    @Override
    public void updateInputs(LazyToolStack result, IMutableTinkerStationContainer inv, boolean isServer) {
        // Takes one item from the first core slot and stops. Because matches allows only one such
        // slot, this is the only core slot. isServer does not change this step.
        for (int i = 0; i < inv.getInputCount(); i++) {
            ItemStack input = inv.getInput(i);
            if (!input.m_41619_()) {
                if (input.m_41720_() == ModItems.CRITICAL_CORE.get()) {
                    inv.shrinkInput(i, 1);
                    break;
                }
            }
        }
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        // The cast assumes a tinker station container, and any other Container throws
        // ClassCastException here.
        return this.matches((ITinkerStationContainer)container, level);
    }

    public static class Serializer implements RecipeSerializer<ResetCriticalRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public ResetCriticalRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new ResetCriticalRecipe(id);
        }

        @Override
        public ResetCriticalRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return new ResetCriticalRecipe(id);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ResetCriticalRecipe recipe) {
        }
    }
}
