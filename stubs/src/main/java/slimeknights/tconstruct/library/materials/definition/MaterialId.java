// Stand-in for TC's MaterialId: the resource location naming a material.
package slimeknights.tconstruct.library.materials.definition;

import net.minecraft.resources.ResourceLocation;

public class MaterialId extends ResourceLocation implements MaterialVariantId {
    public MaterialId(String namespace, String path) {
        super(namespace, path);
    }

    public MaterialId(String text) {
        super(text);
    }

    @Override
    public MaterialId getId() {
        return this;
    }
}
