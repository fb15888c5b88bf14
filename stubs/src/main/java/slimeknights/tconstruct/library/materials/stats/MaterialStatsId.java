// Stand-in for TC's MaterialStatsId: the resource location naming a material stat type (head, handle, ...).
package slimeknights.tconstruct.library.materials.stats;

import net.minecraft.resources.ResourceLocation;

public class MaterialStatsId extends ResourceLocation {
    public MaterialStatsId(String namespace, String path) {
        super(namespace, path);
    }

    public MaterialStatsId(String text) {
        super(text);
    }
}
