// Stand-in for Forge's ModList: the loaded mods, each with its mod file's class scan.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.forgespi.language.ModFileScanData;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModFileInfo> byModId = new HashMap<>();

    public static ModList get() { return INSTANCE; }

    /** Called by the loader for each mod it found. */
    public void addMod(String modId, ModFileScanData scan) { byModId.put(modId, new ModFileInfo(new ModFile(scan))); }

    /** The mod file holding the mod, or null when no such mod is loaded. */
    public ModFileInfo getModFileById(String modId) { return byModId.get(modId); }

    public record ModFileInfo(ModFile getFile) {}

    public record ModFile(ModFileScanData getScanResult) {}
}
