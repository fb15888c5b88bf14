// Stand-in for Forge's ExistingFileHelper: answers whether a resource (e.g. a texture) exists on the classpath.
package net.minecraftforge.common.data;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    /** Whether assets/&lt;ns&gt;/&lt;prefix&gt;/&lt;path&gt;&lt;suffix&gt; exists. */
    public boolean exists(ResourceLocation loc, String prefix, String suffix) {
        String resource = "assets/" + loc.getNamespace() + "/" + prefix + "/" + loc.m_135815_() + suffix;
        return ExistingFileHelper.class.getClassLoader().getResource(resource) != null;
    }
}
