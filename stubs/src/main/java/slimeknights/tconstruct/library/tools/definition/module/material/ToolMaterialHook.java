// Stand-in for TC's ToolMaterialHook: the material stat types (parts) of a tool definition, in part order.
package slimeknights.tconstruct.library.tools.definition.module.material;

import java.util.List;

import slimeknights.tconstruct.library.materials.stats.MaterialStatsId;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;

public interface ToolMaterialHook {
    static List<MaterialStatsId> stats(ToolDefinition definition) {
        return definition.statTypes();
    }
}
