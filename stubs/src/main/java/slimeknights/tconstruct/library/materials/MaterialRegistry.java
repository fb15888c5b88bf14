// Stand-in for TC's MaterialRegistry: the one material registry, with its materials and stat types.
package slimeknights.tconstruct.library.materials;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import slimeknights.tconstruct.library.materials.definition.IMaterial;
import slimeknights.tconstruct.library.materials.definition.MaterialId;
import slimeknights.tconstruct.library.materials.definition.MaterialVariantId;
import slimeknights.tconstruct.library.materials.stats.MaterialStatType;
import slimeknights.tconstruct.library.materials.stats.MaterialStatsId;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;

/**
 * getInstance() answers it; TinkerStandIn.bootstrap() fills it through the plain register methods below.
 */
public final class MaterialRegistry implements IMaterialRegistry {
    private static final MaterialRegistry INSTANCE = new MaterialRegistry();
    private final Map<MaterialId, Material> materials = new LinkedHashMap<>();
    private final Map<MaterialStatsId, MaterialStatType> statTypes = new LinkedHashMap<>();

    private MaterialRegistry() {
    }

    public static IMaterialRegistry getInstance() {
        return INSTANCE;
    }

    /** Plain: adds a stat type (head, handle, ...); canRepair tells if parts of that type repair the tool. */
    public static void registerStatType(MaterialStatsId id, boolean canRepair) {
        INSTANCE.statTypes.put(id, new MaterialStatType(canRepair));
    }

    /** Plain: adds a material with its tier, RGB colour, traits per stat type (defaultTraits for any other type)
     * and the stats a part of each stat type adds. */
    public static void registerMaterial(MaterialId id, int tier, int color, List<ModifierEntry> defaultTraits,
                                        Map<MaterialStatsId, List<ModifierEntry>> traits,
                                        Map<MaterialStatsId, Map<FloatToolStat, Float>> stats) {
        INSTANCE.materials.put(id, new Material(tier, color, List.copyOf(defaultTraits), Map.copyOf(traits), Map.copyOf(stats)));
    }

    @Override
    public IMaterial getMaterial(MaterialVariantId id) {
        Material material = materials.get(id.getId());
        return material != null ? material : new Material(0, 0xAAAAAA, List.of(), Map.of(), Map.of());
    }

    @Override
    public List<ModifierEntry> getTraits(MaterialVariantId id, MaterialStatsId statsId) {
        Material material = materials.get(id.getId());
        return material == null ? List.of() : material.traits.getOrDefault(statsId, material.defaultTraits);
    }

    @Override
    public Map<FloatToolStat, Float> getStats(MaterialVariantId id, MaterialStatsId statsId) {
        Material material = materials.get(id.getId());
        return material == null ? Map.of() : material.stats.getOrDefault(statsId, Map.of());
    }

    @Override
    public MaterialStatType getStatType(MaterialStatsId statsId) {
        MaterialStatType type = statTypes.get(statsId);
        return type != null ? type : new MaterialStatType(false);
    }

    private record Material(int tier, int color, List<ModifierEntry> defaultTraits,
                            Map<MaterialStatsId, List<ModifierEntry>> traits,
                            Map<MaterialStatsId, Map<FloatToolStat, Float>> stats) implements IMaterial {
        @Override
        public int getTier() {
            return tier;
        }

        @Override
        public int getColor() {
            return color;
        }
    }
}
