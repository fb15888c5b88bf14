package com.solvorio.tinkersgrowingaddon.common.growthlogic;

import com.solvorio.tinkersgrowingaddon.common.nbt.ItemNbtAscend;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCarrySoul;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

/**
 * Starts a tool's new life from an Ascender Core: what the core recorded at the altar is written
 * onto the tool.
 */
public class AscendLogic {

    /**
     * Changes the given tool in place, so the caller passes a copy. The core itself is only read.
     */
    public static void ascend(ToolStack tool, ItemStack coreStack) {
        // A core without a level gives count 0, which getMaxLevel treats as a first life capped at
        // 100.
        ToolNbtCommons.setAscensionCount(tool, ItemNbtAscend.getAscensionLevel(coreStack));

        // The souls are kept on the tool, so the altar can offer them again at the next ascension,
        // and their traits become the tool's modifiers.
        List<ItemNbtAscend.MaterialStatPair> souls = ItemNbtAscend.getSavedSouls(coreStack);
        // Written before the traits are added. The whole list is replaced, so an empty core also
        // clears any souls the tool carried.
        ToolNbtCarrySoul.setCarriedSouls(tool, souls);
        for (ItemNbtAscend.MaterialStatPair soul : souls) {
            for (ModifierEntry trait : soul.getTraits()) {
                // Traits are added soul by soul, in the order the core stored them.
                tool.addModifier(trait.getId(), trait.getLevel());
            }
        }

        PerkRegistry.REVIVAL.setStack(tool, ItemNbtAscend.getCarryRevival(coreStack));
        PerkRegistry.SUPERCOMPENSATION.setStack(tool, ItemNbtAscend.getCarrySuperCompensation(coreStack));

        // Rebuilt last, so the added traits take effect in the stats.
        tool.rebuildStats();
    }
}
