// Stand-in for Tinkers' Construct's own setup: its tools, materials, traits and fuels.
package slimeknights.tconstruct;

import java.util.List;
import java.util.Map;

import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.materials.MaterialRegistry;
import slimeknights.tconstruct.library.materials.definition.MaterialId;
import slimeknights.tconstruct.library.materials.stats.MaterialStatsId;
import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.modifiers.ModifierManager;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuel;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuelLookup;
import slimeknights.tconstruct.library.tools.item.ModifiableItem;
import slimeknights.tconstruct.library.tools.stat.ToolStats;
import slimeknights.tconstruct.tools.TinkerTools;

/**
 * bootstrap() (idempotent; the host calls it after the vanilla bootstrap) registers the tool items of
 * TinkerTools under "tconstruct:*" with their tags, the material stat types, the trait modifiers, the materials
 * (wood, copper, iron) and lava as melting fuel (1000 degrees).
 * A fresh tool: ToolStack.createTool(TinkerTools.PICKAXE, List.of(IRON, WOOD, IRON)) (iron head, wood handle,
 * iron binding: 250 durability). Tinker station: slimeknights.tconstruct.tables.TinkerStation.
 */
public final class TinkerStandIn {
    public static final MaterialStatsId HEAD = new MaterialStatsId("tconstruct", "head");
    public static final MaterialStatsId HANDLE = new MaterialStatsId("tconstruct", "handle");
    public static final MaterialStatsId BINDING = new MaterialStatsId("tconstruct", "binding");
    public static final MaterialStatsId LIMB = new MaterialStatsId("tconstruct", "limb");
    public static final MaterialStatsId GRIP = new MaterialStatsId("tconstruct", "grip");
    public static final MaterialStatsId BOWSTRING = new MaterialStatsId("tconstruct", "bowstring");
    public static final MaterialStatsId PLATING = new MaterialStatsId("tconstruct", "plating");
    public static final MaterialStatsId MAILLE = new MaterialStatsId("tconstruct", "maille");

    public static final MaterialId WOOD = new MaterialId("tconstruct", "wood");
    public static final MaterialId COPPER = new MaterialId("tconstruct", "copper");
    public static final MaterialId IRON = new MaterialId("tconstruct", "iron");

    public static final ModifierId CULTIVATED = new ModifierId("tconstruct", "cultivated");
    public static final ModifierId DENSE = new ModifierId("tconstruct", "dense");
    public static final ModifierId MAGNETIC = new ModifierId("tconstruct", "magnetic");
    public static final ModifierId DUCTILE = new ModifierId("tconstruct", "ductile");

    private static boolean done;

    private TinkerStandIn() {
    }

    public static synchronized void bootstrap() {
        if (done)
            return;
        done = true;
        for (ModifiableItem tool : TinkerTools.all()) {
            ForgeRegistries.ITEMS.register(tool.getToolDefinition().id(), tool);
            TinkerTags.Items.MODIFIABLE.add(tool);
            TinkerTags.Items.DURABILITY.add(tool);
        }
        TinkerTags.Items.HARVEST.add(TinkerTools.PICKAXE);
        TinkerTags.Items.MELEE.add(TinkerTools.SWORD);
        TinkerTags.Items.RANGED.add(TinkerTools.LONGBOW);
        TinkerTags.Items.ARMOR.add(TinkerTools.PLATE_HELMET);

        for (MaterialStatsId id : List.of(HEAD, LIMB, PLATING))
            MaterialRegistry.registerStatType(id, true);
        for (MaterialStatsId id : List.of(HANDLE, BINDING, GRIP, BOWSTRING, MAILLE))
            MaterialRegistry.registerStatType(id, false);

        ModifierManager.register(CULTIVATED, new Modifier(0xA6846A));
        ModifierManager.register(DENSE, new Modifier(0xE4905C));
        ModifierManager.register(MAGNETIC, new Modifier(0xC7C7C7));
        ModifierManager.register(DUCTILE, new Modifier(0xD8D8D8));

        MaterialRegistry.registerMaterial(WOOD, 1, 0x9B7D5A, List.of(new ModifierEntry(CULTIVATED, 1)), Map.of(), Map.of(
                HEAD, Map.of(ToolStats.DURABILITY, 60f, ToolStats.MINING_SPEED, 2f),
                LIMB, Map.of(ToolStats.DURABILITY, 60f),
                PLATING, Map.of(ToolStats.DURABILITY, 60f, ToolStats.ARMOR, 0.5f)));
        MaterialRegistry.registerMaterial(COPPER, 1, 0xE77C56, List.of(new ModifierEntry(DENSE, 1)), Map.of(), Map.of(
                HEAD, Map.of(ToolStats.DURABILITY, 210f, ToolStats.MINING_SPEED, 5f, ToolStats.ATTACK_DAMAGE, 0.5f),
                LIMB, Map.of(ToolStats.DURABILITY, 210f, ToolStats.PROJECTILE_DAMAGE, 0.5f),
                PLATING, Map.of(ToolStats.DURABILITY, 190f, ToolStats.ARMOR, 1f, ToolStats.ARMOR_TOUGHNESS, 0.5f)));
        MaterialRegistry.registerMaterial(IRON, 2, 0xD8D8D8, List.of(new ModifierEntry(MAGNETIC, 1)),
                Map.of(PLATING, List.of(new ModifierEntry(DUCTILE, 1))), Map.of(
                HEAD, Map.of(ToolStats.DURABILITY, 250f, ToolStats.MINING_SPEED, 6f, ToolStats.ATTACK_DAMAGE, 2f),
                LIMB, Map.of(ToolStats.DURABILITY, 250f, ToolStats.PROJECTILE_DAMAGE, 1f),
                PLATING, Map.of(ToolStats.DURABILITY, 250f, ToolStats.ARMOR, 2f, ToolStats.KNOCKBACK_RESISTANCE, 0.05f)));

        MeltingFuelLookup.addFuel(new MeltingFuel(Fluids.LAVA, 1000));
    }
}
