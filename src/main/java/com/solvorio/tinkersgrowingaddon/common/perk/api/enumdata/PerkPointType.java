/*
 * Kinds of perk point, each tied to a translation key. The helpers turn that key into tooltip
 * text: the point's name alone, or a cost line that puts an amount in front of the name.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public enum PerkPointType {
    GROWTH("gui.tinkersgrowingaddon.tooltip.growth_point"),
    STATUS("gui.tinkersgrowingaddon.tooltip.status_point"),
    ASCENSION("gui.tinkersgrowingaddon.tooltip.ascension_point");

    private final String translationKey;

    PerkPointType(String translationKey) {
        this.translationKey = translationKey;
    }

    public MutableComponent getDisplayName() {
        return Component.m_237115_(this.translationKey);
    }

    /**
     * Builds the text "value " followed by the translated point name and passes it as the only
     * argument of the cost_point translation. For example, 3 with GROWTH gives "3 " followed by
     * the growth point name.
     */
    public MutableComponent getCostComponent(int value) {
        var costLine = Component.m_237113_(value + " ").m_7220_(this.getDisplayName());
        return Component.m_237110_("gui.tinkersgrowingaddon.tooltip.cost_point", costLine);
    }

    public String getTranslationKey() {
        return this.translationKey;
    }
}
