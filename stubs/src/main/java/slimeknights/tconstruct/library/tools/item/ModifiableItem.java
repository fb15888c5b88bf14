// Stand-in for TC's ModifiableItem: a tool item (one stack at most) with its tool definition.
package slimeknights.tconstruct.library.tools.item;

import net.minecraft.world.item.Item;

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
}
