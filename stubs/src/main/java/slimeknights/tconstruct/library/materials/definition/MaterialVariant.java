// Stand-in for TC's MaterialVariant: a material slot of a tool; get() looks the material up in the registry.
package slimeknights.tconstruct.library.materials.definition;

import slimeknights.tconstruct.library.materials.MaterialRegistry;

public record MaterialVariant(MaterialVariantId variant) {
    public MaterialId getId() {
        return variant.getId();
    }

    public IMaterial get() {
        return MaterialRegistry.getInstance().getMaterial(variant);
    }
}
