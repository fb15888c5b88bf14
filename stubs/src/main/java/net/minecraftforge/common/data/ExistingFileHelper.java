// Stand-in for Forge's ExistingFileHelper: answers whether a resource (texture, model) exists, from the classpath or the project's resources folder.
package net.minecraftforge.common.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final boolean enabled;

    /** enabled = false accepts every resource (as Forge's --existing-mods-less runs do). */
    public ExistingFileHelper(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    /**
     * Whether assets/&lt;ns&gt;/&lt;prefix&gt;/&lt;path&gt;&lt;suffix&gt; exists. Vanilla's own assets ("minecraft") are not
     * part of the stand-in and count as existing.
     */
    public boolean exists(ResourceLocation loc, String prefix, String suffix) {
        if (!enabled || loc.getNamespace().equals("minecraft")) return true;
        String resource = "assets/" + loc.getNamespace() + "/" + prefix + "/" + loc.m_135815_() + suffix;
        if (ExistingFileHelper.class.getClassLoader().getResource(resource) != null) return true;
        Path source = Paths.get("src/main/resources", resource);
        return Files.exists(source) || Files.exists(Paths.get("..").resolve(source));
    }
}
