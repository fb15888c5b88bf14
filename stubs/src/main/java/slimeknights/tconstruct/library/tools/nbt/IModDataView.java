// Stand-in for TC's IModDataView: read access to a tool's modifier data (persistent or volatile), keyed by id.
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.SlotType;

public interface IModDataView {
    int getSlots(SlotType type);

    boolean contains(ResourceLocation name);

    /** The compound stored under name itself, or a new detached one when absent. */
    CompoundTag getCompound(ResourceLocation name);

    int getInt(ResourceLocation name);

    float getFloat(ResourceLocation name);

    boolean getBoolean(ResourceLocation name);
}
