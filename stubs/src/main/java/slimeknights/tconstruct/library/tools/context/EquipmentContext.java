// Stand-in for TC's EquipmentContext: an entity whose equipped tools are looked at (e.g. when it is attacked).
package slimeknights.tconstruct.library.tools.context;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.tools.item.IModifiable;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public record EquipmentContext(LivingEntity entity) {
    public LivingEntity getEntity() {
        return entity;
    }

    /** The tool in the slot, or null when the slot holds no modifiable tool. */
    @Nullable
    public ToolStack getToolInSlot(EquipmentSlot slot) {
        ItemStack stack = entity.getItemBySlot(slot);
        return stack.m_41720_() instanceof IModifiable ? ToolStack.from(stack) : null;
    }
}
