// Stand-in for TC's ModDataNBT: a tool's modifier data over a CompoundTag, keyed by id.
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.SlotType;

/**
 * Keys are ids written "ns:path", slot counts sit under the slot type's name; every write also stores the
 * compound in its owner (e.g. the tool's tag).
 */
public class ModDataNBT implements IModDataView {
    private final CompoundTag data;
    private final Runnable attach;

    public ModDataNBT() {
        this(new CompoundTag(), () -> {});
    }

    /** Data over the given compound; attach runs on each write (to store the compound where it belongs). */
    public ModDataNBT(CompoundTag data, Runnable attach) {
        this.data = data;
        this.attach = attach;
    }

    /** The underlying compound (plain). */
    public CompoundTag getData() {
        return data;
    }

    @Override
    public int getSlots(SlotType type) {
        return data.m_128451_(type.getName());
    }

    public void setSlots(SlotType type, int count) {
        if (count == 0)
            data.m_128473_(type.getName());
        else
            data.m_128405_(type.getName(), count);
        attach.run();
    }

    public void addSlots(SlotType type, int count) {
        setSlots(type, getSlots(type) + count);
    }

    @Override
    public boolean contains(ResourceLocation name) {
        return data.contains(name.toString());
    }

    @Override
    public CompoundTag getCompound(ResourceLocation name) {
        return data.m_128469_(name.toString());
    }

    @Override
    public int getInt(ResourceLocation name) {
        return data.m_128451_(name.toString());
    }

    @Override
    public float getFloat(ResourceLocation name) {
        return data.getFloat(name.toString());
    }

    @Override
    public boolean getBoolean(ResourceLocation name) {
        return data.m_128471_(name.toString());
    }

    public void put(ResourceLocation name, Tag tag) {
        data.m_128365_(name.toString(), tag);
        attach.run();
    }

    public void putInt(ResourceLocation name, int value) {
        data.m_128405_(name.toString(), value);
        attach.run();
    }

    public void putFloat(ResourceLocation name, float value) {
        data.putFloat(name.toString(), value);
        attach.run();
    }

    public void putBoolean(ResourceLocation name, boolean value) {
        data.m_128379_(name.toString(), value);
        attach.run();
    }

    public void remove(ResourceLocation name) {
        data.m_128473_(name.toString());
        attach.run();
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
