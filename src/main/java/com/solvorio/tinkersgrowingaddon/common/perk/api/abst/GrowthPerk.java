/*
 * Sets the point type to GROWTH, lays growth perk buttons out from their index and growth type,
 * and gates them by specialization. Buttons step 24 pixels right per index, and each growth type
 * has its own row in which odd indexes drop 18 pixels. isEnabled reads the tool's flags through
 * PerkDataManager: without superposition, idle specialization disables active perks and active
 * specialization disables idle ones.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.abst;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;
import com.solvorio.tinkersgrowingaddon.datagen.LangProvider;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;

/**
 * Base class for growth perks.
 * Places buttons in rows by growth type and disables perks blocked by the opposite specialization.
 */
public abstract class GrowthPerk extends PerkBase {
    private final GrowthType growthType;
    private final String specializedKey;
    private final int buttonIndex;

    public GrowthPerk(String id, ResourceLocation iconTextureKey, GrowthType type, int buttonIndex) {
        super(
                id,
                PerkPointType.GROWTH,
                iconTextureKey,
                80 + 24 * buttonIndex,
                getButtonY(type, buttonIndex)
        );

        this.growthType = type;
        this.buttonIndex = buttonIndex;
        // The key comes from the ID alone: an ID of example gives
        // perk.tinkersgrowingaddon.example.specialized.
        this.specializedKey = "perk.tinkersgrowingaddon." + id + ".specialized";
    }

    /**
     * For index 3 of type ACTIVE, x = 80 + 24·3 = 152 and y = 21 + 18·(3 % 2) = 39; a type other
     * than ACTIVE, PASSIVE or IDLE keeps offset 0.
     */
    private static int getButtonY(GrowthType type, int buttonIndex){
        int offset = 0;
        if (type == GrowthType.ACTIVE) offset = 21;
        if (type == GrowthType.PASSIVE) offset = 64;
        if (type == GrowthType.IDLE) offset = 107;
        int delta = 18 * (buttonIndex % 2);
        return offset + delta;
    }

    /**
     * PASSIVE perks are always enabled, and so is every perk when the tool has superposition.
     */
    public boolean isEnabled(IToolContext toolContext) {
        if (!PerkDataManager.getHasSuperposition(toolContext)){
            if (growthType == GrowthType.ACTIVE && PerkDataManager.getHasIdleSpecialized(toolContext)){
                return false;
            } else if (growthType == GrowthType.IDLE && PerkDataManager.getHasActiveSpecialized(toolContext)){
                return false;
            }
        }
        return true;
    }

    public String getLocaleSpecializedText(String locale){
        return null;
    }


    public MutableComponent getSpecialized(){
        return Component.m_237115_(getSpecializedKey());
    }

    /**
     * Adds the specialized text under its own key, next to the entries the superclass registers.
     */
    @Override
    public void provideLanguage(LangProvider prov, String locale) {
        super.provideLanguage(prov, locale);
        prov.addLocale(getSpecializedKey(), getLocaleSpecializedText(locale));
    }

    public GrowthType getGrowthType() {
        return growthType;
    }

    public String getSpecializedKey() {
        return specializedKey;
    }

    public int getButtonIndex() {
        return buttonIndex;
    }
}
