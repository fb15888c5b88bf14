// Stand-in for TC's ModifierStatsBuilder: collects additions per stat while stats rebuild.
package slimeknights.tconstruct.library.tools.stat;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

/**
 * build() gives base + additions, clamped, for each stat the tool item supports.
 */
public class ModifierStatsBuilder {
    private final Map<FloatToolStat, Float> additions = new LinkedHashMap<>();

    public static ModifierStatsBuilder builder() {
        return new ModifierStatsBuilder();
    }

    public void add(FloatToolStat stat, float value) {
        additions.merge(stat, value, Float::sum);
    }

    public Map<FloatToolStat, Float> build(Map<FloatToolStat, Float> base, Item item) {
        Map<FloatToolStat, Float> result = new LinkedHashMap<>();
        for (FloatToolStat stat : ToolStats.getAllStats()) {
            if (!stat.supports(item))
                continue;
            // This stub sums additions only. Tinkers' Construct also applies percent boosts and
            // multipliers before clamping.
            float value = base.getOrDefault(stat, stat.getDefaultValue()) + additions.getOrDefault(stat, 0f);
            result.put(stat, stat.clamp(value));
        }
        return result;
    }
}
