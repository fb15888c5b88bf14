// Stand-in for TC's ToolStats: the float tool stats; each applies to the items of the TinkerTags it names.
package slimeknights.tconstruct.library.tools.stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

import slimeknights.tconstruct.common.TinkerTags;

public final class ToolStats {
    /**
     * Only the eleven float stats registered below are kept, in declaration order; Tinkers'
     * Construct also defines stats that are not floats, such as the harvest tier.
     */
    private static final List<FloatToolStat> ALL = new ArrayList<>();

    public static final FloatToolStat DURABILITY = register("durability", 1, 1, 1 << 30, TinkerTags.Items.DURABILITY);
    public static final FloatToolStat ATTACK_DAMAGE = register("attack_damage", 0, 0, 2048, TinkerTags.Items.MELEE, TinkerTags.Items.HARVEST);
    public static final FloatToolStat ATTACK_SPEED = register("attack_speed", 1, 0, 1024, TinkerTags.Items.MELEE, TinkerTags.Items.HARVEST);
    public static final FloatToolStat MINING_SPEED = register("mining_speed", 1, 0.1f, 2048, TinkerTags.Items.HARVEST);
    public static final FloatToolStat PROJECTILE_DAMAGE = register("projectile_damage", 0, 0, 1024, TinkerTags.Items.RANGED);
    public static final FloatToolStat VELOCITY = register("velocity", 1, 0, 1024, TinkerTags.Items.RANGED);
    public static final FloatToolStat DRAW_SPEED = register("draw_speed", 1, 0, 1024, TinkerTags.Items.RANGED);
    public static final FloatToolStat ACCURACY = register("accuracy", 0.75f, 0.1f, 1, TinkerTags.Items.RANGED);
    public static final FloatToolStat ARMOR = register("armor", 0, 0, 30, TinkerTags.Items.ARMOR);
    public static final FloatToolStat ARMOR_TOUGHNESS = register("armor_toughness", 0, 0, 20, TinkerTags.Items.ARMOR);
    public static final FloatToolStat KNOCKBACK_RESISTANCE = register("knockback_resistance", 0, 0, 1, TinkerTags.Items.ARMOR);

    private ToolStats() {
    }

    @SafeVarargs
    private static FloatToolStat register(String name, float def, float min, float max, TagKey<Item>... tags) {
        FloatToolStat stat = new FloatToolStat(new ResourceLocation("tconstruct", name), def, min, max, tags);
        ALL.add(stat);
        return stat;
    }

    public static List<FloatToolStat> getAllStats() {
        return Collections.unmodifiableList(ALL);
    }

    public static FloatToolStat fromName(ResourceLocation name) {
        for (FloatToolStat stat : ALL)
            if (stat.getName().equals(name))
                return stat;
        return null;
    }
}
