// Stand-in for Minecraft's FoodData: a player's food level and saturation.
package net.minecraft.world.food;

public class FoodData {
    private float saturationLevel = 5;

    public float m_38722_() { return saturationLevel; }
    public void setSaturation(float s) { saturationLevel = s; }
}
