// Stand-in for TC's ModifierNBT: an immutable list of modifier entries, read from and written to a ListTag.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierId;

public class ModifierNBT {
    private final List<ModifierEntry> modifiers;

    private ModifierNBT(List<ModifierEntry> modifiers) {
        this.modifiers = List.copyOf(modifiers);
    }

    public List<ModifierEntry> getModifiers() {
        return modifiers;
    }

    public int getLevel(ModifierId id) {
        for (ModifierEntry entry : modifiers)
            if (entry.getId().equals(id))
                return entry.getLevel();
        return 0;
    }

    /** A copy with the level of the modifier changed by delta (removed at 0 or below). */
    public ModifierNBT withModifier(ModifierId id, int delta) {
        Map<ModifierId, Integer> levels = new LinkedHashMap<>();
        modifiers.forEach(e -> levels.put(e.getId(), e.getLevel()));
        levels.merge(id, delta, Integer::sum);
        List<ModifierEntry> list = new ArrayList<>();
        levels.forEach((k, v) -> { if (v > 0) list.add(new ModifierEntry(k, v)); });
        return new ModifierNBT(list);
    }

    /** Entries summed by id, sorted by their modifier's priority (highest first). */
    public static ModifierNBT merged(List<ModifierEntry> entries) {
        Map<ModifierId, Integer> levels = new LinkedHashMap<>();
        entries.forEach(e -> levels.merge(e.getId(), e.getLevel(), Integer::sum));
        List<ModifierEntry> list = new ArrayList<>();
        levels.forEach((k, v) -> { if (v > 0) list.add(new ModifierEntry(k, v)); });
        list.sort(Comparator.comparingInt((ModifierEntry e) -> e.getModifier().getPriority()).reversed());
        return new ModifierNBT(list);
    }

    public static ModifierNBT readFromNBT(ListTag list) {
        List<ModifierEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            ModifierId id = ModifierId.tryParse(tag.m_128461_("name"));
            if (id != null && tag.m_128451_("level") > 0)
                entries.add(new ModifierEntry(id, tag.m_128451_("level")));
        }
        return new ModifierNBT(entries);
    }

    public ListTag serializeToNBT() {
        ListTag list = new ListTag();
        for (ModifierEntry entry : modifiers) {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("name", entry.getId().toString());
            tag.m_128405_("level", entry.getLevel());
            list.add(tag);
        }
        return list;
    }

    static ModifierNBT read(CompoundTag nbt, String key) {
        return readFromNBT(nbt.m_128437_(key, Tag.TAG_COMPOUND));
    }
}
