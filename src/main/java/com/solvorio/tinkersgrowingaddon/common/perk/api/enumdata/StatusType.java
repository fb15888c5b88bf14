/*
 * Categories of STATUS perks, each with a label and a test of whether a given tool qualifies.
 * Every constant overrides isValid. Every constant except GENERAL checks item tags through
 * hasAnyTag, so a tool may match more than one category.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.Tags;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;

public enum StatusType {
    /**
     * GENERAL has an empty label and accepts every tool, a null one included.
     */
    GENERAL(Component.m_237119_()) {
        @Override
        public boolean isValid(IToolContext tool) {
            return true;
        }
    },
    /**
     * Harvest tools count as melee alongside melee tools.
     */
    MELEE(Component.m_237113_("Melee")) {
        @Override
        public boolean isValid(IToolContext tool) {
            return hasAnyTag(tool, TinkerTags.Items.MELEE, TinkerTags.Items.HARVEST);
        }
    },
    /**
     * Staffs count as ranged alongside ranged tools.
     */
    PROJECTILE(Component.m_237113_("Ranged")) {
        @Override
        public boolean isValid(IToolContext tool) {
            return hasAnyTag(tool, TinkerTags.Items.RANGED, TinkerTags.Items.STAFFS);
        }
    },
    /**
     * Shields are matched through the Forge shield tag rather than a Tinkers' tag.
     */
    ARMOR(Component.m_237113_("Armor")) {
        @Override
        public boolean isValid(IToolContext tool) {
            return hasAnyTag(tool, TinkerTags.Items.ARMOR, Tags.Items.TOOLS_SHIELDS);
        }
    };

    private final Component component;

    StatusType(Component component) {
        this.component = component;
    }

    public Component getComponent() {
        return this.component;
    }

    public abstract boolean isValid(IToolContext tool);

    /**
     * Returns true at the first tag that matches. A null tool, or an empty tag list, yields false.
     */
    @SafeVarargs
    private static boolean hasAnyTag(IToolContext tool, TagKey<Item>... tags) {
        if (tool == null) return false;
        // Tags are tested on the item's default stack, so the result depends only on the item type
        // and not on this tool's own data.
        var defaultInstance = tool.getItem().m_7968_();
        for (TagKey<Item> tag : tags) {
            if (defaultInstance.m_204117_(tag)) {
                return true;
            }
        }
        return false;
    }
}
