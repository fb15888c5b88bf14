// Stand-in for TC's ModifiableItem: a tool item (one stack at most) with its tool definition.
package slimeknights.tconstruct.library.tools.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.library.tools.definition.ToolDefinition;

public class ModifiableItem extends Item implements IModifiable, ITinkerStationDisplay {
    private final ToolDefinition definition;

    public ModifiableItem(Item.Properties properties, ToolDefinition definition) {
        super(properties.m_41487_(1));
        this.definition = definition;
    }

    @Override
    public ToolDefinition getToolDefinition() {
        return definition;
    }

    /** The tool's hover text: with neither Shift nor Ctrl held, the lines telling to hold them. */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // With Shift or Ctrl held, nothing is added, while Tinkers' tools then show more detail.
        if (!Screen.m_96638_() && !Screen.m_96637_()) {
            tooltip.add(Component.m_237110_("tconstruct.tooltip.hold_shift", "Shift"));
            tooltip.add(Component.m_237110_("tconstruct.tooltip.hold_ctrl", "Ctrl"));
        }
    }
}
