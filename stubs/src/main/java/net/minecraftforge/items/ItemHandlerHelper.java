// Stand-in for Forge's ItemHandlerHelper: puts a stack into a player's inventory, returning what did not fit (the game would drop it).
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static ItemStack giveItemToPlayer(Player player, ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        player.m_150109_().add(rest);
        return rest;
    }
}
