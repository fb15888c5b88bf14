// Stand-in for Minecraft's CreativeModeTabs: the keys of the vanilla creative tabs.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<Registry<CreativeModeTab>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("creative_mode_tab"));
    /** FUNCTIONAL_BLOCKS. */
    public static final ResourceKey<CreativeModeTab> f_256791_ = key("functional_blocks");
    /** INGREDIENTS. */
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");

    private static ResourceKey<CreativeModeTab> key(String name) { return ResourceKey.create(REGISTRY, new ResourceLocation(name)); }

    /**
     * Only these two tab keys exist in this stub; the game defines many more creative tabs.
     */
    public static List<ResourceKey<CreativeModeTab>> allTabs() { return List.of(f_256791_, f_256968_); }
}
