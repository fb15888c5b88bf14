// Stand-in for TC's MaterialNBT: a tool's materials, one per part, in the order of its definition's stat types.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

import slimeknights.tconstruct.library.materials.definition.MaterialVariant;
import slimeknights.tconstruct.library.materials.definition.MaterialVariantId;

public class MaterialNBT {
    private final List<MaterialVariant> list;

    public MaterialNBT(List<MaterialVariant> list) {
        this.list = List.copyOf(list);
    }

    public static MaterialNBT of(List<? extends MaterialVariantId> ids) {
        List<MaterialVariant> list = new ArrayList<>();
        ids.forEach(id -> list.add(new MaterialVariant(id)));
        return new MaterialNBT(list);
    }

    public int size() {
        return list.size();
    }

    public MaterialVariant get(int index) {
        return list.get(index);
    }

    public static MaterialNBT readFromNBT(ListTag tag) {
        List<MaterialVariant> list = new ArrayList<>();
        for (int i = 0; i < tag.size(); i++)
            list.add(new MaterialVariant(MaterialVariantId.parse(tag.getString(i))));
        return new MaterialNBT(list);
    }

    public ListTag serializeToNBT() {
        ListTag tag = new ListTag();
        list.forEach(m -> tag.add(StringTag.valueOf(m.getId().toString())));
        return tag;
    }
}
