// Stand-in for TC's TinkerTools: a few TC tool items (registered under "tconstruct:*" by TinkerStandIn.bootstrap()).
package slimeknights.tconstruct.tools;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import slimeknights.tconstruct.TinkerStandIn;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.item.ModifiableItem;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public final class TinkerTools {
    /** Parts: head, handle, binding. Harvest tool. */
    public static final ModifiableItem PICKAXE = tool("pickaxe", List.of(TinkerStandIn.HEAD, TinkerStandIn.HANDLE, TinkerStandIn.BINDING),
            Map.of(ToolStats.ATTACK_DAMAGE, 0.5f, ToolStats.ATTACK_SPEED, 1.2f), Map.of(SlotType.UPGRADE, 3, SlotType.ABILITY, 1));
    /** Parts: head (blade), handle (guard), handle. Melee tool. */
    public static final ModifiableItem SWORD = tool("sword", List.of(TinkerStandIn.HEAD, TinkerStandIn.HANDLE, TinkerStandIn.HANDLE),
            Map.of(ToolStats.ATTACK_DAMAGE, 3f, ToolStats.ATTACK_SPEED, 1.6f), Map.of(SlotType.UPGRADE, 3, SlotType.ABILITY, 1));
    /** Parts: limb, limb, grip, bowstring. Ranged tool. */
    public static final ModifiableItem LONGBOW = tool("longbow", List.of(TinkerStandIn.LIMB, TinkerStandIn.LIMB, TinkerStandIn.GRIP, TinkerStandIn.BOWSTRING),
            Map.of(ToolStats.VELOCITY, 1f, ToolStats.DRAW_SPEED, 1f, ToolStats.ACCURACY, 0.75f), Map.of(SlotType.UPGRADE, 3, SlotType.ABILITY, 1));
    /** Parts: plating, maille. Armour (head). */
    public static final ModifiableItem PLATE_HELMET = tool("plate_helmet", List.of(TinkerStandIn.PLATING, TinkerStandIn.MAILLE),
            Map.of(ToolStats.ARMOR, 1f), Map.of(SlotType.UPGRADE, 1, SlotType.DEFENSE, 2, SlotType.ABILITY, 1));

    private TinkerTools() {
    }

    private static ModifiableItem tool(String name, List<slimeknights.tconstruct.library.materials.stats.MaterialStatsId> parts,
                                       Map<slimeknights.tconstruct.library.tools.stat.FloatToolStat, Float> base, Map<SlotType, Integer> slots) {
        // Parts, base stats and starting slots are fixed here in code, whereas Tinkers' Construct
        // loads each tool definition's data from data pack files.
        return new ModifiableItem(new Item.Properties(), new ToolDefinition(new ResourceLocation("tconstruct", name), parts, base, slots));
    }

    public static List<ModifiableItem> all() {
        return List.of(PICKAXE, SWORD, LONGBOW, PLATE_HELMET);
    }
}
