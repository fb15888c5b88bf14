// Stand-in for TC's MaterialTooltipCache: a material's display name ("material.ns.path"), plain or in its colour.
package slimeknights.tconstruct.library.client.materials;

import net.minecraft.network.chat.Component;

import slimeknights.tconstruct.library.materials.MaterialRegistry;
import slimeknights.tconstruct.library.materials.definition.MaterialId;
import slimeknights.tconstruct.library.materials.definition.MaterialVariantId;

public final class MaterialTooltipCache {
    private MaterialTooltipCache() {
    }

    public static Component getDisplayName(MaterialVariantId id) {
        // The variant part is ignored in this stub, unlike Tinkers' Construct, which first tries a
        // variant's own translation key before the material's.
        MaterialId material = id.getId();
        return Component.m_237115_("material." + material.getNamespace() + "." + material.m_135815_());
    }

    public static Component getColoredDisplayName(MaterialVariantId id) {
        int color = MaterialRegistry.getInstance().getMaterial(id).getColor();
        MaterialId material = id.getId();
        return Component.m_237115_("material." + material.getNamespace() + "." + material.m_135815_())
                .m_130938_(style -> style.m_178520_(color));
    }
}
