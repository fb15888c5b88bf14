/*
 * Builds a specialization description for one growth type. It starts from the translated
 * description key and adds one line for each registered growth perk of that type that reports a
 * specialized text.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.inte;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public interface ISpecializer {
    String getDescriptionKey();

    /**
     * Each matching perk appends a newline and a space, then its name, then " : ", then its
     * specialized text, all appended onto desc in place. Perks of another type are skipped, and so
     * are perks with a null specialization. If none are left, only the base description is
     * returned.
     */
    default MutableComponent getSpecializeDescription(GrowthType type) {
        var desc = Component.m_237115_(this.getDescriptionKey());
        for (var perk : PerkRegistry.getAbstracted(GrowthPerk.class)) {
            if (perk.getGrowthType() != type) continue;
            var specify = perk.getSpecialized();
            if (specify == null) continue;
            desc.m_7220_(Component.m_237113_("\n ")).m_7220_(perk.getDisplayName()).m_7220_(Component.m_237113_(" : ")).m_7220_(specify);
        }
        return desc;
    }
}
