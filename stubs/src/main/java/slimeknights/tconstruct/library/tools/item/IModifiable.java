// Stand-in for TC's IModifiable: an item that is a modifiable tool with a tool definition.
package slimeknights.tconstruct.library.tools.item;

import slimeknights.tconstruct.library.tools.definition.ToolDefinition;

public interface IModifiable {
    ToolDefinition getToolDefinition();
}
