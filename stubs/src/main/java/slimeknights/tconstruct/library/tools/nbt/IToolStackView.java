// Stand-in for TC's IToolStackView: a tool whose damage, stats and data can be read and (data, damage) changed.
package slimeknights.tconstruct.library.tools.nbt;

import slimeknights.tconstruct.library.tools.SlotType;

public interface IToolStackView extends IToolContext {
    int getDamage();

    /** Sets the damage, kept between 0 and the durability. */
    void setDamage(int damage);

    int getCurrentDurability();

    boolean isBroken();

    StatsNBT getStats();

    IModDataView getVolatileData();

    @Override
    ModDataNBT getPersistentData();

    /** Slots of the type left to fill: volatile slots plus persistent slots. */
    default int getFreeSlots(SlotType type) {
        return getVolatileData().getSlots(type) + getPersistentData().getSlots(type);
    }
}
