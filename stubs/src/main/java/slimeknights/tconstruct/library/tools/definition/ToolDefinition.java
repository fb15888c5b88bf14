// Stand-in for TC's ToolDefinition: a tool type's material stat types (one part each), base stats and starting slots.
package slimeknights.tconstruct.library.tools.definition;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.materials.stats.MaterialStatsId;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;

public record ToolDefinition(ResourceLocation id, List<MaterialStatsId> statTypes, Map<FloatToolStat, Float> baseStats,
                             Map<SlotType, Integer> startingSlots) {
    public static final ToolDefinition EMPTY = new ToolDefinition(new ResourceLocation("tconstruct", "empty"), List.of(), Map.of(), Map.of());
}
