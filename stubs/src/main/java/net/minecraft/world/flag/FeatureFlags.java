// Stand-in for Minecraft's FeatureFlags: the game's feature flag registry.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlags {
    public static final FeatureFlagRegistry f_244280_ = new FeatureFlagRegistry(Set.of("minecraft:vanilla"));
}
