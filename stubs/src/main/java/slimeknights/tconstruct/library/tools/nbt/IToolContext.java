// Stand-in for TC's IToolContext: read access to a tool's item, definition, materials, modifiers and persistent data.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.List;

import net.minecraft.world.item.Item;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;

public interface IToolContext {
    Item getItem();

    ToolDefinition getDefinition();

    MaterialNBT getMaterials();

    /** Every modifier on the tool (upgrades and traits), highest priority first, as of the last rebuild. */
    ModifierNBT getModifiers();

    IModDataView getPersistentData();

    default List<ModifierEntry> getModifierList() {
        return getModifiers().getModifiers();
    }

    default int getModifierLevel(ModifierId id) {
        return getModifiers().getLevel(id);
    }

    default int getModifierLevel(Modifier modifier) {
        return getModifierLevel(modifier.getId());
    }
}
