// Stand-in for TC's IMaterialRegistry: materials, their stats and traits per stat type, and the stat types.
package slimeknights.tconstruct.library.materials;

import java.util.List;
import java.util.Map;

import slimeknights.tconstruct.library.materials.definition.IMaterial;
import slimeknights.tconstruct.library.materials.definition.MaterialVariantId;
import slimeknights.tconstruct.library.materials.stats.MaterialStatType;
import slimeknights.tconstruct.library.materials.stats.MaterialStatsId;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;

public interface IMaterialRegistry {
    /** The material, or the registry's unknown material (tier 0, grey) when none has that id. */
    IMaterial getMaterial(MaterialVariantId id);

    /** The material's traits for that stat type (its default traits when none are given for the type). */
    List<ModifierEntry> getTraits(MaterialVariantId id, MaterialStatsId statsId);

    /** The stats a part of that type made of the material adds to a tool (empty when it has none). */
    Map<FloatToolStat, Float> getStats(MaterialVariantId id, MaterialStatsId statsId);

    MaterialStatType getStatType(MaterialStatsId statsId);
}
