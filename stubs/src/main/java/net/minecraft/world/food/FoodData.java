// Stand-in for Minecraft's FoodData: a player's saturation (5, as a new player has).
package net.minecraft.world.food;

public class FoodData {
    /**
     * Never changes here; Minecraft's rises with eating and falls with exhaustion.
     */
    private float saturationLevel = 5;

    public float m_38722_() { return saturationLevel; }
}
