// Stand-in for TC's ToolStack: a tool over an ItemStack whose tag holds all its data; every change writes through.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.materials.IMaterialRegistry;
import slimeknights.tconstruct.library.materials.MaterialRegistry;
import slimeknights.tconstruct.library.materials.definition.MaterialVariantId;
import slimeknights.tconstruct.library.materials.stats.MaterialStatsId;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.item.IModifiable;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.ModifierStatsBuilder;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

/**
 * Tag layout: tic_materials (ids), tic_upgrades / tic_modifiers ({name, level} lists), tic_persistent_data,
 * tic_volatile_data, tic_stats (stat id -> float), Damage.
 * Fresh tool for tests and examples: ToolStack.createTool(item, List.of(materialIds...)) (materials in the order of
 * the definition's stat types), then getStack() is its ItemStack. addModifier(id, level) rebuilds stats.
 */
public class ToolStack implements IToolStackView {
    public static final String TAG_MATERIALS = "tic_materials";
    public static final String TAG_UPGRADES = "tic_upgrades";
    public static final String TAG_MODIFIERS = "tic_modifiers";
    public static final String TAG_PERSISTENT = "tic_persistent_data";
    public static final String TAG_VOLATILE = "tic_volatile_data";
    public static final String TAG_STATS = "tic_stats";
    public static final String TAG_DAMAGE = "Damage";

    private final ItemStack stack;
    private final Item item;
    private final CompoundTag nbt;
    private final ToolDataNBT persistentData;

    private ToolStack(ItemStack stack) {
        this.stack = stack;
        this.item = stack.m_41720_();
        CompoundTag tag = stack.m_41783_();
        this.nbt = tag != null ? tag : new CompoundTag();
        CompoundTag persistent = nbt.m_128469_(TAG_PERSISTENT);
        if (item instanceof IModifiable) {
            attach();
            nbt.m_128365_(TAG_PERSISTENT, persistent);
        }
        this.persistentData = new ToolDataNBT(persistent, () -> {
            attach();
            nbt.m_128365_(TAG_PERSISTENT, persistent);
        });
    }

    /** The tool over this stack; reads and writes go to the stack's tag. */
    public static ToolStack from(ItemStack stack) {
        return new ToolStack(stack);
    }

    /** Whether the stack holds a built tool (its stats were built). */
    public static boolean isInitialized(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.contains(TAG_STATS, Tag.TAG_COMPOUND);
    }

    /** Plain: a new tool of the item with these materials (in part order), stats built. */
    public static ToolStack createTool(Item item, List<? extends MaterialVariantId> materials) {
        ToolStack tool = from(new ItemStack(item));
        tool.setMaterials(MaterialNBT.of(materials));
        return tool;
    }

    private void attach() {
        if (stack.m_41783_() != nbt)
            stack.setTag(nbt);
    }

    /** Plain: the ItemStack this tool writes to. */
    public ItemStack getStack() {
        return stack;
    }

    /** A tool over a copy of the stack, detached from this one. */
    public ToolStack copy() {
        return new ToolStack(createStack());
    }

    /** A new one-item stack holding a copy of this tool's data. */
    public ItemStack createStack() {
        return new ItemStack(item, 1, nbt.copy());
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public ToolDefinition getDefinition() {
        return item instanceof IModifiable modifiable ? modifiable.getToolDefinition() : ToolDefinition.EMPTY;
    }

    @Override
    public MaterialNBT getMaterials() {
        return MaterialNBT.readFromNBT(nbt.m_128437_(TAG_MATERIALS, Tag.TAG_STRING));
    }

    /** Sets the materials and rebuilds the stats. */
    public void setMaterials(MaterialNBT materials) {
        attach();
        nbt.m_128365_(TAG_MATERIALS, materials.serializeToNBT());
        rebuildStats();
    }

    /** The modifiers added to the tool (not its traits). */
    public ModifierNBT getUpgrades() {
        return ModifierNBT.read(nbt, TAG_UPGRADES);
    }

    @Override
    public ModifierNBT getModifiers() {
        return ModifierNBT.read(nbt, TAG_MODIFIERS);
    }

    /** Adds levels of the modifier to the tool's upgrades, then rebuilds the stats. */
    public void addModifier(ModifierId id, int level) {
        attach();
        nbt.m_128365_(TAG_UPGRADES, getUpgrades().withModifier(id, level).serializeToNBT());
        rebuildStats();
    }

    @Override
    public ToolDataNBT getPersistentData() {
        return persistentData;
    }

    @Override
    public ToolDataNBT getVolatileData() {
        // This gives a new writable object over the tag on every call, while Tinkers' Construct
        // hands out volatile data only as a read-only view.
        return new ToolDataNBT(nbt.m_128469_(TAG_VOLATILE), () -> {});
    }

    @Override
    public StatsNBT getStats() {
        return StatsNBT.readFromNBT(nbt.m_128469_(TAG_STATS));
    }

    @Override
    public int getDamage() {
        return nbt.m_128451_(TAG_DAMAGE);
    }

    @Override
    public void setDamage(int damage) {
        attach();
        nbt.m_128405_(TAG_DAMAGE, Math.max(0, Math.min(damage, getStats().getInt(ToolStats.DURABILITY))));
    }

    @Override
    public int getCurrentDurability() {
        return Math.max(0, getStats().getInt(ToolStats.DURABILITY) - getDamage());
    }

    @Override
    public boolean isBroken() {
        return getCurrentDurability() <= 0;
    }

    /**
     * Recomputes the modifier list (upgrades + material traits), the volatile data (definition slots, then every
     * modifier's VOLATILE_DATA hook) and the stats (definition base + material stats, then every modifier's
     * TOOL_STATS hook; only stats the item supports), and writes them to the tag.
     */
    public void rebuildStats() {
        attach();
        ToolDefinition definition = getDefinition();
        MaterialNBT materials = getMaterials();
        List<MaterialStatsId> parts = definition.statTypes();
        IMaterialRegistry registry = MaterialRegistry.getInstance();

        List<ModifierEntry> all = new ArrayList<>();
        Map<FloatToolStat, Float> base = new LinkedHashMap<>(definition.baseStats());
        for (int i = 0; i < parts.size() && i < materials.size(); i++) {
            MaterialVariantId material = materials.get(i).variant();
            all.addAll(registry.getTraits(material, parts.get(i)));
            // Material stats are simply added to the base here. In Tinkers' Construct, each part's
            // stat type builds its own stats, and handles scale values rather than add to them.
            registry.getStats(material, parts.get(i)).forEach((stat, value) -> base.merge(stat, value, Float::sum));
        }
        all.addAll(getUpgrades().getModifiers());
        ModifierNBT modifiers = ModifierNBT.merged(all);
        nbt.m_128365_(TAG_MODIFIERS, modifiers.serializeToNBT());

        ToolDataNBT volatileData = new ToolDataNBT();
        definition.startingSlots().forEach(volatileData::setSlots);
        for (ModifierEntry entry : modifiers.getModifiers())
            entry.getHook(ModifierHooks.VOLATILE_DATA).addVolatileData(this, entry, volatileData);
        nbt.m_128365_(TAG_VOLATILE, volatileData.getData());

        ModifierStatsBuilder builder = ModifierStatsBuilder.builder();
        for (ModifierEntry entry : modifiers.getModifiers())
            entry.getHook(ModifierHooks.TOOL_STATS).addToolStats(this, entry, builder);
        nbt.m_128365_(TAG_STATS, new StatsNBT(builder.build(base, item)).serializeToNBT());

        if (getDamage() > getStats().getInt(ToolStats.DURABILITY))
            setDamage(getDamage());
    }
}
