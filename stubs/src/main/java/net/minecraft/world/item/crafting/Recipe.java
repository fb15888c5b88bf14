// Stand-in for Minecraft's Recipe: a recipe with an id and a serializer that matches a container.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);
    ResourceLocation m_6423_();
    RecipeSerializer<?> m_7707_();
}
