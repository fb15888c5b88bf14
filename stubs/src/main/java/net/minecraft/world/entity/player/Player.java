// Stand-in for Minecraft's Player: a named living entity with an inventory (its equipment), XP level, food, open menu and received messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    public int f_36078_;
    public AbstractContainerMenu f_36096_;
    /** Every system message sent to this player, in order. */
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public Inventory m_150109_() { return inventory; }
    public FoodData m_36324_() { return foodData; }

    /**
     * This records the message instead of sending it, while Minecraft's server player sends it to
     * the client.
     */
    @Override public void m_213846_(Component message) { messages.add(message); }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    @Override public String toString() { return "Player[" + name + "]"; }
}
