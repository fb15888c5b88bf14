package com.solvorio.tinkersgrowingaddon.common.nbt;

import com.solvorio.tinkersgrowingaddon.common.nbt.ItemNbtAscend.MaterialStatPair;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

/**
 * The souls an ascended tool carries from its past life, as a list in one compound under the
 * addon's "carry_soul" key. A tool that never ascended carries none.
 */
public class ToolNbtCarrySoul {

    /**
     * The addon namespace keeps this key apart from other mods' entries in the persistent data.
     */
    private static final ResourceLocation KEY_CARRY_SOUL = ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "carry_soul");
    private static final String SOULS_KEY = "souls";


    public static List<MaterialStatPair> getCarriedSouls(IToolContext tool) {
        // A tool with no compound or no list reads as carrying no souls.
        return ItemNbtAscend.readSouls(tool.getPersistentData().getCompound(KEY_CARRY_SOUL).m_128437_(SOULS_KEY, Tag.TAG_COMPOUND));
    }
    /**
     * Replaces the whole list; the compound is put back so the first write stores it too.
     */
    public static void setCarriedSouls(IToolStackView tool, List<MaterialStatPair> souls) {
        // Other keys already in the compound are kept; only the souls list is replaced.
        CompoundTag info = tool.getPersistentData().getCompound(KEY_CARRY_SOUL);
        info.m_128365_(SOULS_KEY, ItemNbtAscend.writeSouls(souls));
        tool.getPersistentData().put(KEY_CARRY_SOUL, info);
    }
}
