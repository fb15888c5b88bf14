// Stand-in for TC's VolatileDataModifierHook: adds volatile data (e.g. slots) while the tool's stats are rebuilt.
package slimeknights.tconstruct.library.modifiers.hook.build;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;

public interface VolatileDataModifierHook {
    void addVolatileData(IToolContext context, ModifierEntry modifier, ToolDataNBT volatileData);
}
