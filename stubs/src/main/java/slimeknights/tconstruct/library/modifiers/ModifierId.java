// Stand-in for TC's ModifierId: the resource location naming a modifier.
package slimeknights.tconstruct.library.modifiers;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ModifierId extends ResourceLocation {
    public ModifierId(String namespace, String path) {
        super(namespace, path);
    }

    public ModifierId(ResourceLocation location) {
        super(location.getNamespace(), location.m_135815_());
    }

    /** The id for "ns:path" (namespace "minecraft" when none is given), null when malformed. */
    @Nullable
    public static ModifierId tryParse(String string) {
        ResourceLocation location = ResourceLocation.m_135820_(string);
        return location == null ? null : new ModifierId(location);
    }
}
