// Stand-in for Forge's ModList: the loaded mods, each with its mod file and that file's class scan.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.forgespi.language.ModFileScanData;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModFileInfo> byModId = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }

    /** Called by the loader for each mod it found. */
    public synchronized void addMod(String modId, Path root, ModFileScanData scan) {
        byModId.put(modId, new ModFileInfo(new ModFile(root, scan)));
    }

    public boolean isLoaded(String modId) { return byModId.containsKey(modId); }

    /** The mod file holding the mod, or null when no such mod is loaded. */
    public ModFileInfo getModFileById(String modId) { return byModId.get(modId); }

    public record ModFileInfo(ModFile getFile) {}

    /** A mod's jar or classes folder (the root beside META-INF/mods.toml) and its scan. */
    public record ModFile(Path getFilePath, ModFileScanData getScanResult) {}
}
