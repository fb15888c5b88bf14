// Stand-in for TC's StatsNBT: a tool's built stats by stat; an absent stat reads as its default.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.IToolStat;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

/**
 * Holds only float stats, unlike Tinkers' Construct's StatsNBT, which also keeps stats of other
 * types, such as the harvest tier.
 */
public class StatsNBT {
    private final Map<FloatToolStat, Float> stats;

    public StatsNBT(Map<FloatToolStat, Float> stats) {
        this.stats = Collections.unmodifiableMap(new LinkedHashMap<>(stats));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(IToolStat<T> stat) {
        Float value = stats.get(stat);
        return value == null ? stat.getDefaultValue() : (T) value;
    }

    public int getInt(IToolStat<? extends Number> stat) {
        return get(stat).intValue();
    }

    public static StatsNBT readFromNBT(CompoundTag tag) {
        Map<FloatToolStat, Float> stats = new LinkedHashMap<>();
        for (String key : tag.getAllKeys()) {
            ResourceLocation name = ResourceLocation.m_135820_(key);
            FloatToolStat stat = name == null ? null : ToolStats.fromName(name);
            if (stat != null)
                stats.put(stat, tag.getFloat(key));
        }
        return new StatsNBT(stats);
    }

    public CompoundTag serializeToNBT() {
        CompoundTag tag = new CompoundTag();
        stats.forEach((stat, value) -> tag.putFloat(stat.getName().toString(), value));
        return tag;
    }
}
