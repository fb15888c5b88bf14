package com.solvorio.tinkersgrowingaddon.common.nbt;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import slimeknights.tconstruct.library.materials.MaterialRegistry;
import slimeknights.tconstruct.library.materials.definition.MaterialVariantId;
import slimeknights.tconstruct.library.materials.stats.MaterialStatsId;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;

/**
 * What an Ascender Core records, kept on the core's own item tag. Every value reads as 0 or empty
 * while absent, so a core fresh from the creative tab is an empty core.
 */
public class ItemNbtAscend {

    /**
     * These key strings live on cores already in the world. Renaming one makes existing cores read
     * that value as empty.
     */
    private static final String COMPATIBLE_TOOL_KEY = "compatible_tool";
    private static final String ASCENSION_LEVEL_KEY = "ascension_level";
    private static final String SAVED_SOULS_KEY = "saved_souls";
    private static final String CARRY_REVIVAL_KEY = "carry_revival";
    private static final String CARRY_SUPERCOMPENSATION_KEY = "carry_supercompensation";
    private static final String MATERIAL_KEY = "material";
    private static final String STAT_KEY = "stat";

    // Given for a core that names no tool: an id no item is registered under, so it matches none.
    private static final ResourceLocation NO_TOOL = ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "none");

    /**
     * One carried soul: a material and the stat type whose traits it passes on, e.g. iron as head.
     */
    public record MaterialStatPair(MaterialVariantId materialId, MaterialStatsId statId) {
        /**
         * Builds the pair back from the strings of its two ids, as the ascension packet sends them.
         */
        public MaterialStatPair(String materialId, String statId) {
            // Parses the two strings that writeSouls stored for each entry.
            this(MaterialVariantId.parse(materialId), new MaterialStatsId(statId));
        }

        /**
         * The material's traits for this stat type, looked up in the material registry each call.
         */
        public List<ModifierEntry> getTraits() {
            // Nothing is cached, so a change in the material registry changes what a soul passes
            // on.
            return MaterialRegistry.getInstance().getTraits(materialId.getId(), statId);
        }
    }

    /**
     * Only reads; a stack without a tag gets a detached empty one, so nothing is written to it.
     */
    private static CompoundTag readTag(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? new CompoundTag() : tag;
    }


    //Compatible Tool Section
    public static void setCompatibleTool(ItemStack stack, Item tool) {
        // Stores the item's registry id as a string, the form getCompatibleTool parses back.
        stack.m_41784_().m_128359_(COMPATIBLE_TOOL_KEY, ForgeRegistries.ITEMS.getKey(tool).toString());
    }
    /**
     * Never null: an empty core gives an id that names no item.
     */
    public static ResourceLocation getCompatibleTool(ItemStack stack) {
        String stored = readTag(stack).m_128461_(COMPATIBLE_TOOL_KEY);
        return stored.isEmpty() ? NO_TOOL : ResourceLocation.m_135820_(stored);
    }


    //Ascension Level Section
    public static int getAscensionLevel(ItemStack stack) {
        return readTag(stack).m_128451_(ASCENSION_LEVEL_KEY);
    }
    /**
     * Setters write to the stack's own tag; only the getters go through readTag.
     */
    public static void setAscensionLevel(ItemStack stack, int level) {
        stack.m_41784_().m_128405_(ASCENSION_LEVEL_KEY, level);
    }


    //Saved Souls Section
    public static List<MaterialStatPair> getSavedSouls(ItemStack stack) {
        // Asks for a list of compounds, the form writeSouls stores.
        return readSouls(readTag(stack).m_128437_(SAVED_SOULS_KEY, Tag.TAG_COMPOUND));
    }
    public static void setSavedSouls(ItemStack stack, List<MaterialStatPair> souls) {
        // Replaces any souls stored before, keeping the order of the given list.
        stack.m_41784_().m_128365_(SAVED_SOULS_KEY, writeSouls(souls));
    }


    //Carried Stack Section
    public static int getCarryRevival(ItemStack stack) {
        return readTag(stack).m_128451_(CARRY_REVIVAL_KEY);
    }
    public static void setCarryRevival(ItemStack stack, int count) {
        stack.m_41784_().m_128405_(CARRY_REVIVAL_KEY, count);
    }
    public static int getCarrySuperCompensation(ItemStack stack) {
        return readTag(stack).m_128451_(CARRY_SUPERCOMPENSATION_KEY);
    }
    public static void setCarrySuperCompensation(ItemStack stack, int count) {
        stack.m_41784_().m_128405_(CARRY_SUPERCOMPENSATION_KEY, count);
    }


    /**
     * Souls as a list of {material, stat} compounds, in order. Shared with ToolNbtCarrySoul so a
     * core and an ascended tool store them alike.
     */
    static ListTag writeSouls(List<MaterialStatPair> souls) {
        ListTag list = new ListTag();
        for (MaterialStatPair pair : souls) {
            CompoundTag entry = new CompoundTag();
            // Each id is stored as a string, so the pair's String constructor can parse it back.
            entry.m_128359_(MATERIAL_KEY, pair.materialId().toString());
            entry.m_128359_(STAT_KEY, pair.statId().toString());
            list.add(entry);
        }
        return list;
    }
    static List<MaterialStatPair> readSouls(ListTag list) {
        List<MaterialStatPair> souls = new ArrayList<>();
        // List order is kept, so a core and a tool list their souls in the same order.
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            souls.add(new MaterialStatPair(entry.m_128461_(MATERIAL_KEY), entry.m_128461_(STAT_KEY)));
        }
        return souls;
    }
}
