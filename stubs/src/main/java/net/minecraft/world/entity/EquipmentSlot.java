// Stand-in for Minecraft's EquipmentSlot: hand and armour slots with their index in their group.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(false, 0), OFFHAND(false, 1), FEET(true, 0), LEGS(true, 1), CHEST(true, 2), HEAD(true, 3);

    private final boolean armor;
    private final int index;

    EquipmentSlot(boolean armor, int index) { this.armor = armor; this.index = index; }

    public boolean m_254934_() { return armor; }
    public int getIndex() { return index; }
}
