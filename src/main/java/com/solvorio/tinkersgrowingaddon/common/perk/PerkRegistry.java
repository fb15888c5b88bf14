/*
 * Builds, once at class load, the single set of perk instances and the lookup tables over them.
 * The static block scans this mod's recorded classes: interfaces under the api.inte package become
 * keys of the interface table, and concrete PerkBase subclasses under the implementation package
 * are built with no-argument constructors. A fixed list of stat perks is then added by hand. Each
 * perk goes through append, which files it by ID, by point type, and under every interface and
 * abstract key it is an instance of. The lists are then sorted and made read-only, and the named
 * constants are resolved from the finished ID map, so every getter sees complete, frozen data.
 */
package com.solvorio.tinkersgrowingaddon.common.perk;

import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.SlotPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.StatusType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IHasInventoryTooltip;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.active.ActiveSpecializePerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.idle.IdleSpecializePerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.idle.SymbiosisPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.passive.RevivalPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.slot.AbilitySlotPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.special.MendingPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.special.SupercompensationPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.stat.StatusPerk;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.ModFileScanData;

import slimeknights.tconstruct.library.tools.stat.ToolStats;

/**
 * Global manager for Perk types.
 * Automatically discovers all {@link PerkBase} subclasses in
 * the 'perk.implementation' package upon initialization.
 */
public class PerkRegistry {
    // Master map of perk IDs to their corresponding PerkBase instances
    // Using LinkedHashMap to preserve insertion order, which is based on classpath scanning order
    private static final Map<String, PerkBase> ALL_PERKS = new LinkedHashMap<>();

    // Internal list used to track perks by their allocation type during bootstrap
    private static final Map<PerkPointType, List<PerkBase>> POINT_LIST = new EnumMap<>(PerkPointType.class);

    /**
     * Keyed by each interface found in the api.inte package; each list holds the registered perks
     * that implement that interface, in registration order unless sorted in the static block.
     */
    private static final Map<Class<?>, List<Object>> INTERFACE_REGISTRY = new LinkedHashMap<>();
    /**
     * Keyed only by GrowthPerk, SlotPerk and StatusPerk; a perk lands in every list whose key it
     * is an instance of.
     */
    private static final Map<Class<?>, List<Object>> ABSTRACT_REGISTRY = new LinkedHashMap<>();

    // --- Manually Managed Static Perk ---
    public static final SymbiosisPerk SYMBIOSIS;
    /**
     * These constants are set at the end of the static block from the finished ID map; if a class
     * has no registered instance, getFromClass throws and initialization of the registry class
     * fails.
     */
    public static final AbilitySlotPerk ABILITY_SLOT;
    public static final MendingPerk MENDING;
    public static final RevivalPerk REVIVAL;
    public static final SupercompensationPerk SUPERCOMPENSATION;
    public static final ActiveSpecializePerk ACTIVE_SPECIALIZE;
    public static final IdleSpecializePerk IDLE_SPECIALIZE;

    // --- Static Initialization Block for Auto Discovery ---
    static {
        // Initialize the POINT_LIST buckets
        for (PerkPointType type : PerkPointType.values()) {
            // A bucket exists for every point type before any append, so append can add to it
            // without a null check.
            POINT_LIST.put(type, new ArrayList<>());
        }

        // The trailing dot makes this a prefix match on fully qualified names, so interfaces in
        // subpackages of api.inte are included too; keys must exist before any append, since
        // append only files perks under keys already present.
        for (Class<?> data : getAllFileInterfacesInPackage("tinkersgrowingaddon", "com.solvorio.tinkersgrowingaddon.common.perk.api.inte.")){
            INTERFACE_REGISTRY.put(data, new ArrayList<>());
        }

        // These keys are added before discovery for the same reason: append cannot file a perk
        // under a key that does not yet exist.
        ABSTRACT_REGISTRY.put(GrowthPerk.class, new ArrayList<>());
        ABSTRACT_REGISTRY.put(SlotPerk.class, new ArrayList<>());
        ABSTRACT_REGISTRY.put(StatusPerk.class, new ArrayList<>());

        // Only non-abstract, non-interface classes assignable to PerkBase come back, in the order
        // of the scan data, which becomes their order in ALL_PERKS.
        final List<Class<? extends PerkBase>> perkClasses = getAllFileClassesInPackage("tinkersgrowingaddon", "com.solvorio.tinkersgrowingaddon.common.perk.implementation.", PerkBase.class);

        for (Class<? extends PerkBase> data : perkClasses) {
            try {
                // Classes whose constructors all take arguments throw NoSuchMethodException and
                // are skipped silently; any other failure is logged, and the loop goes on with the
                // next class.
                PerkBase perk = data.getDeclaredConstructor().newInstance();
                append(perk);

            } catch (NoSuchMethodException e) {
                // Classes without a no-argument constructor are skipped
            } catch (Exception e) {
                System.err.println("Failed to auto-discover Perk class: " + data.getName());
                e.printStackTrace();
            }
        }

        // Stat perks are built with explicit arguments and appended after the discovered perks, so
        // they come last in ALL_PERKS and in every list they join.
        append(new StatusPerk("durability", ToolStats.DURABILITY, 50, StatusType.GENERAL, 0));

        append(new StatusPerk("attack_damage", ToolStats.ATTACK_DAMAGE, 0.1f, StatusType.MELEE, 1));
        append(new StatusPerk("attack_speed", ToolStats.ATTACK_SPEED, 0.05f, StatusType.MELEE, 2));
        append(new StatusPerk("mining_speed", ToolStats.MINING_SPEED, 0.1f, StatusType.MELEE, 3));

        append(new StatusPerk("projectile_damage", ToolStats.PROJECTILE_DAMAGE, 0.05f, StatusType.PROJECTILE, 1));
        append(new StatusPerk("velocity", ToolStats.VELOCITY, 0.01f, StatusType.PROJECTILE, 2));
        append(new StatusPerk("draw_speed", ToolStats.DRAW_SPEED, 0.01f, StatusType.PROJECTILE, 3));
        append(new StatusPerk("accuracy", ToolStats.ACCURACY, 0.02f, StatusType.PROJECTILE, 4));

        append(new StatusPerk("armor", ToolStats.ARMOR, 0.1f, StatusType.ARMOR, 1));
        append(new StatusPerk("armor_toughness", ToolStats.ARMOR_TOUGHNESS, 0.1f, StatusType.ARMOR, 2));
        append(new StatusPerk("knockback_resistance", ToolStats.KNOCKBACK_RESISTANCE, 0.1f, StatusType.ARMOR, 3));

        // Sorting must happen before freeze, because afterwards the lists are unmodifiable and
        // sort would throw UnsupportedOperationException; button indexes 2, 0, 1 end up ordered 0,
        // 1, 2.
        List<GrowthPerk> growthPerks = getAbstracted(GrowthPerk.class);
        if (growthPerks != null){
            growthPerks.sort(Comparator.comparingInt(GrowthPerk::getButtonIndex));
        }

        List<Object> tooltipList = INTERFACE_REGISTRY.get(IHasInventoryTooltip.class);
        if (tooltipList != null) {
            // reversed() puts higher tooltip priorities first: priorities 1, 5, 3 end up as 5, 3,
            // 1.
            tooltipList.sort(Comparator.comparingInt(tooltip -> ((IHasInventoryTooltip) tooltip).getTooltipPriority()).reversed());
        }

        // Freezing is the last change to the lists; an append after this point would fail on the
        // read-only lists.
        freeze(INTERFACE_REGISTRY);
        freeze(ABSTRACT_REGISTRY);
        freeze(POINT_LIST);

        // --- Register Perk ---
        SYMBIOSIS = getFromClass(SymbiosisPerk.class);
        ABILITY_SLOT = getFromClass(AbilitySlotPerk.class);
        MENDING = getFromClass(MendingPerk.class);
        REVIVAL = getFromClass(RevivalPerk.class);
        SUPERCOMPENSATION = getFromClass(SupercompensationPerk.class);
        ACTIVE_SPECIALIZE = getFromClass(ActiveSpecializePerk.class);
        IDLE_SPECIALIZE = getFromClass(IdleSpecializePerk.class);
    }

    // --- Helper Methods ---

    /**
     * Appends a single perk instance to the registry's internal maps.
     */
    private static void append(PerkBase perk) {
        // A duplicate ID replaces the earlier perk in ALL_PERKS, but both instances stay in the
        // point-type and category lists, since those are plain appends.
        ALL_PERKS.put(perk.getId(), perk);
        POINT_LIST.get(perk.getRequirePointType()).add(perk);
        // isInstance matches subclasses and implementors, so one perk can be filed under several
        // interface and abstract keys at once.
        for (Map.Entry<Class<?>, List<Object>> workerData : INTERFACE_REGISTRY.entrySet()){
            if (workerData.getKey().isInstance(perk)){
                workerData.getValue().add(perk);
            }
        }
        for (Map.Entry<Class<?>, List<Object>> workerData : ABSTRACT_REGISTRY.entrySet()){
            if (workerData.getKey().isInstance(perk)){
                workerData.getValue().add(perk);
            }
        }
    }

    /**
     * Swaps each list for a read-only view in place through Entry.setValue; the keys are
     * unchanged, and the getters hand out these views directly.
     */
    private static <T, U> void freeze(Map<T, List<U>> map) {
        for (Map.Entry<T, List<U>> entry : map.entrySet()) {
            entry.setValue(Collections.unmodifiableList(entry.getValue()));
        }
    }

    /**
     * Returns an immutable collection of all registered perks.
     */
    public static Collection<PerkBase> getAllPerks() {
        // The view follows ALL_PERKS in insertion order: discovered perks first, then the stat
        // perks.
        return Collections.unmodifiableCollection(ALL_PERKS.values());
    }

    /**
     * Returns an immutable list of perks that can be allocated with the specified point type.
     */
    public static List<PerkBase> getPerksFromPointType(PerkPointType type) {
        // Returns the frozen bucket itself, so callers can read it but not modify it.
        return POINT_LIST.getOrDefault(type, Collections.emptyList());
    }

    /**
     * Looks up by the exact interface class; a class that is not an interface discovered in
     * api.inte yields an empty list. The cast is unchecked and relies on append having filed only
     * instances of the key.
     */
    public static <T> List<T> getEventWorkers(Class<T> type){
        return (List<T>) INTERFACE_REGISTRY.getOrDefault(type, Collections.emptyList());
    }

    /**
     * Only GrowthPerk, SlotPerk and StatusPerk have lists; the GrowthPerk list is sorted by button
     * index, and the others keep registration order.
     */
    public static <T> List<T> getAbstracted(Class<T> type){
        return (List<T>) ABSTRACT_REGISTRY.getOrDefault(type, Collections.emptyList());
    }

    /**
     * Gets a specific perk instance by its unique identifier.
     */
    public static PerkBase getFromId(String id) {
        // Returns null for an unknown ID.
        return ALL_PERKS.get(id);
    }

    /**
     * Linear scan in registration order that returns the first perk which is an instance of
     * perkClass, so a subclass instance also matches; throws IllegalArgumentException when nothing
     * matches.
     */
    public static <T extends PerkBase> T getFromClass(Class<T> perkClass) {
        for (PerkBase perk : ALL_PERKS.values()) {
            if (perkClass.isInstance(perk)) {
                return (T) perk;
            }
        }
        throw new IllegalArgumentException("Perk not found for class: " + perkClass.getName());
    }

    private static List<Class<?>> getAllFileObjectInPackage(String modId, String packageName){
        List<Class<?>> classes = new ArrayList<>();
        try {
            // Use the ModFile associated with the specific mod ID
            ModFileScanData scanData = ModList.get().getModFileById(modId).getFile().getScanResult();

            for (ModFileScanData.ClassData classData : scanData.getClasses()) {
                // clazz() returns a Type, and we need the string name
                String className = classData.clazz().getClassName();
                // Plain string prefix test on the fully qualified name; Class.forName then also
                // initializes each matched class, running its static initializers.
                if (className.startsWith(packageName)) {
                    // Load the class by its full name
                    classes.add(Class.forName(className));
                }
            }
        } catch (Exception e) {
            // Reached on any exception, including a failed Class.forName; the loop stops there, so
            // the returned list holds only the classes matched before the failure.
            System.err.println("Failed to auto-discover classes for package: " + packageName);
            e.printStackTrace();
        }
        return classes;
    }


    /**
     * Keeps only concrete classes assignable to baseClass, that is, classes that are neither
     * abstract nor interfaces.
     */
    public static <T> List<Class<? extends T>> getAllFileClassesInPackage(String modId, String packageName, Class<T> baseClass) {
        List<Class<? extends T>> classes = new ArrayList<>();
        for (Class<?> c : getAllFileObjectInPackage(modId, packageName)) {
            // 只收集非接口且是目标类的子类的类
            if (baseClass.isAssignableFrom(c)
                    && !Modifier.isAbstract(c.getModifiers())
                    && !c.isInterface()) {
                classes.add(c.asSubclass(baseClass));
            }
        }
        return classes;
    }

    /**
     * Keeps only the interfaces from the prefix match; the registry uses them as keys for its
     * event-worker lists.
     */
    public static List<Class<?>> getAllFileInterfacesInPackage(String modId, String packageName) {
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c : getAllFileObjectInPackage(modId, packageName)) {
            // Only collect interfaces
            if (c.isInterface()) {
                classes.add(c);
            }
        }
        return classes;
    }
}
