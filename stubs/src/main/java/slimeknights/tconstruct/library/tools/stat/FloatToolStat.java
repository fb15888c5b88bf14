// Stand-in for TC's FloatToolStat: a float stat with default, min and max, applying to items in any of its tags.
package slimeknights.tconstruct.library.tools.stat;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class FloatToolStat implements IToolStat<Float> {
    private final ResourceLocation name;
    private final float defaultValue;
    private final float minValue;
    private final float maxValue;
    private final List<TagKey<Item>> tags;

    @SafeVarargs
    public FloatToolStat(ResourceLocation name, float defaultValue, float minValue, float maxValue, TagKey<Item>... tags) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.tags = List.of(tags);
    }

    @Override
    public ResourceLocation getName() {
        return name;
    }

    @Override
    public Float getDefaultValue() {
        return defaultValue;
    }

    public float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    public boolean supports(Item item) {
        for (TagKey<Item> tag : tags)
            if (tag.contains(item))
                return true;
        return false;
    }

    /** Adds value to the stat in the builder. */
    public void add(ModifierStatsBuilder builder, double value) {
        builder.add(this, (float) value);
    }
}
