/*
 * A one-level ascension perk, costing 2 points, whose text says it cancels the effect that
 * disables conflicting perks for the active and idle specializations. Its description is a
 * template whose two %s slots are filled with the display names of PerkRegistry.ACTIVE_SPECIALIZE
 * and PerkRegistry.IDLE_SPECIALIZE. The current-versus-preview display is delegated to
 * enableTypePreview from the parent type.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.AscensionPerk;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class SuperpositionPerk extends AscensionPerk {
    public SuperpositionPerk() {
        super("superposition",
                ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon","textures/perk/superposition.png"),
                80f, 0.1d);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale){
            case "ja_jp" -> "静動重畳";
            case "en_us" -> "Superposition";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale){
            // The two %s slots follow the argument order in getDescription: the active
            // specialization first, then the idle one.
            case "ja_jp" -> "%s、%sの相反するパークを無効化する効果を無効化します。";
            case "en_us" -> "Negates the effect that disables conflicting perks for %s and %s.";
            default -> null;
        };
    }

    @Override
    public String getLocalePreview(String locale) {
        // Null for every locale, since getPreview relies on enableTypePreview and not on a preview
        // key.
        return null;
    }

    @Override
    public MutableComponent getDescription() {

        // The argument order must match the placeholders, so swapping the two registry entries
        // would swap the names in both languages.
        return Component.m_237110_(this.getDescriptionKey(),
                PerkRegistry.ACTIVE_SPECIALIZE.getDisplayName(),
                PerkRegistry.IDLE_SPECIALIZE.getDisplayName());
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        return enableTypePreview(currentTool, previewTool);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        // A single level makes this an on/off choice.
        return 1;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        // The cost is fixed at 2 and does not depend on fromLevel.
        return 2;
    }
}
