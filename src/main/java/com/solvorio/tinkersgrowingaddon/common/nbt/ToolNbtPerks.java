/*
 * Stores a tool's perk levels as integer entries, keyed by each perk's id, in one compound held
 * under a namespaced key in the tool's persistent data. Overloads that take a tool view forward to
 * the ones that take the data view. Both setters load the compound, apply their changes, then put
 * it back once.
 */
package com.solvorio.tinkersgrowingaddon.common.nbt;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IModDataView;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;

public class ToolNbtPerks {

    private static final ResourceLocation KEY_PERKS = ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "perks");



    public static int getPerkLevel(IToolContext tool, PerkBase perk) {
        return getPerkLevel(tool.getPersistentData(), perk);
    }
    public static int getPerkLevel(IModDataView data, PerkBase perk) {
        return data.getCompound(KEY_PERKS).m_128451_(perk.getId());
    }

    public static void setPerkLevel(IToolStackView tool, Map<? extends PerkBase, Integer> perks) {
        setPerkLevel(tool.getPersistentData(), perks);
    }
    /**
     * Every map entry is applied to the same compound, which is written in a single put. A null
     * level in the map throws NullPointerException when it is unboxed for the zero check. If two
     * perks share an id, the entry the map visits last wins.
     */
    public static void setPerkLevel(ModDataNBT data, Map<? extends PerkBase, Integer> perks) {
        CompoundTag tags = data.getCompound(KEY_PERKS);
        perks.forEach((perk, level)-> {
            if (level == 0){
                tags.m_128473_(perk.getId());
            }else {
                tags.m_128405_(perk.getId(), level);
            }

        });

        data.put(KEY_PERKS, tags);
    }

    public static void setPerkLevel(IToolStackView tool, PerkBase perk, int level) {
        setPerkLevel(tool.getPersistentData(), perk, level);
    }
    public static void setPerkLevel(ModDataNBT data, PerkBase perk, int level) {
        CompoundTag tags = data.getCompound(KEY_PERKS);

        // A level of 0 is passed to m_128473_ rather than stored as a number, so zero and non-zero
        // levels are written differently.
        if (level == 0){
            tags.m_128473_(perk.getId());
        }else {
            tags.m_128405_(perk.getId(), level);
        }

        data.put(KEY_PERKS, tags);
    }

}
