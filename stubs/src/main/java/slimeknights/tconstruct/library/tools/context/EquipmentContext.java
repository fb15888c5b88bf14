// Stand-in for TC's EquipmentContext: an entity whose equipped tools are looked at (e.g. when it is attacked).
package slimeknights.tconstruct.library.tools.context;

import net.minecraft.world.entity.LivingEntity;

public record EquipmentContext(LivingEntity entity) {
    public LivingEntity getEntity() {
        return entity;
    }
}
