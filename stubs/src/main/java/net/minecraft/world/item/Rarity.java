// Stand-in for Minecraft's Rarity: an item's rarity with its name colour.
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

public enum Rarity {
    /**
     * Lacks UNCOMMON and EPIC.
     */
    COMMON(ChatFormatting.WHITE), RARE(ChatFormatting.AQUA);

    public final ChatFormatting color;

    Rarity(ChatFormatting color) { this.color = color; }
}
