/*
 * Registers three recipe serializers. Each supplier returns the recipe class's existing
 * Serializer.INSTANCE, so the registry entry and that singleton are the same object. The
 * registered name becomes the type id that recipe JSON files use to select it, for example
 * tinkersgrowingaddon:just_one_level.
 */
package com.solvorio.tinkersgrowingaddon.registry;

import com.solvorio.tinkersgrowingaddon.common.recipe.AscensionRecipe;
import com.solvorio.tinkersgrowingaddon.common.recipe.JustOneLevelRecipe;
import com.solvorio.tinkersgrowingaddon.common.recipe.ResetCriticalRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(
            ForgeRegistries.RECIPE_SERIALIZERS,
            "tinkersgrowingaddon");

    public static final RegistryObject<RecipeSerializer<JustOneLevelRecipe>> JUST_ONE_LEVEL = RECIPE_SERIALIZERS.register(
            "just_one_level",
            ()->JustOneLevelRecipe.Serializer.INSTANCE
    );
    public static final RegistryObject<RecipeSerializer<AscensionRecipe>> ASCENSION = RECIPE_SERIALIZERS.register(
            "ascension",
            ()-> AscensionRecipe.Serializer.INSTANCE
    );
    public static final RegistryObject<RecipeSerializer<ResetCriticalRecipe>> RESET_CRITICAL = RECIPE_SERIALIZERS.register(
            "reset_critical",
            ()-> ResetCriticalRecipe.Serializer.INSTANCE);

    /**
     * This must be called with the mod event bus; until then the serializers are not registered
     * and recipes of these types cannot be parsed.
     */
    public static void register(IEventBus eventBus){
        RECIPE_SERIALIZERS.register(eventBus);
    }

}
