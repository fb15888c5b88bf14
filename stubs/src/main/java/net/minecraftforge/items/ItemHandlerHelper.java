// Stand-in for Forge's ItemHandlerHelper: puts a copy of a stack into a player's inventory (what does not fit is lost; the game would drop it).
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static void giveItemToPlayer(Player player, ItemStack stack) { player.m_150109_().add(stack.m_41777_()); }
}
