// Stand-in for the inventory tick of TC's tools (ModifiableItem.inventoryTick), as plain helpers.
package slimeknights.tconstruct.library.tools.helper;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.item.IModifiable;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

/**
 * inventoryTick(stack, level, holder, slot, selected, correctSlot): calls every modifier's INVENTORY_TICK hook.
 * tickPlayer(player): ticks each modifiable tool in the player's inventory as one game tick does (main inventory,
 * selected hotbar slot held; armour and offhand in their correct slot).
 */
public final class ToolTickUtil {
    private ToolTickUtil() {
    }

    public static void inventoryTick(ItemStack stack, Level level, LivingEntity holder, int slot, boolean selected, boolean correctSlot) {
        if (!(stack.m_41720_() instanceof IModifiable))
            return;
        ToolStack tool = ToolStack.from(stack);
        for (ModifierEntry entry : tool.getModifierList())
            entry.getHook(ModifierHooks.INVENTORY_TICK).onInventoryTick(tool, entry, level, holder, slot, selected, correctSlot, stack);
    }

    public static void tickPlayer(Player player) {
        Inventory inventory = player.m_150109_();
        Level level = player.m_9236_();
        tickList(inventory.items, level, player, inventory.selected, false);
        // Armour and offhand are never selected here, while Minecraft's Inventory.tick passes
        // selected == index for every compartment.
        tickList(inventory.armor, level, player, -1, true);
        tickList(inventory.offhand, level, player, -1, true);
    }

    private static void tickList(List<ItemStack> stacks, Level level, Player player, int selected, boolean correct) {
        for (int i = 0; i < stacks.size(); i++)
            inventoryTick(stacks.get(i), level, player, i, i == selected, correct || i == selected);
    }
}
