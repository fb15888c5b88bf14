// Stand-in for Forge's BuildCreativeModeTabContentsEvent: posted once per creative tab; accepted items become its contents.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> contents = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    /** accept(ItemLike): adds one of the item to the tab. */
    public void m_246326_(ItemLike item) { contents.add(new ItemStack(item)); }

    public List<ItemStack> contents() { return contents; }
}
