/*
 * Base container screen that lets the player pick one valid item from their own inventory and
 * keeps a snapshot of it. Clicking a player-inventory slot with a valid item records the slot,
 * stores the snapshot and calls the two hooks, first the slot hook and then the item hook. The
 * tick method compares the slot's live stack with the snapshot. It takes a new snapshot and calls
 * the item hook when the item differs, when only its data differs while isWaitingForServerUpdate
 * is set, or when the slot empties.
 */
package com.solvorio.tinkersgrowingaddon.client.screen.abst;

import com.solvorio.tinkersgrowingaddon.common.constants.ConstValues;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public abstract class AItemSelectScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {


    protected Slot selectedSlot = null;
    protected ItemStack observedStack = ItemStack.f_41583_;
    /**
     * The flag is cleared each time the tick method takes a new snapshot or clears it. While it is
     * false, a change that only touches the stack's data is ignored.
     */
    protected boolean isWaitingForServerUpdate = false;

    public AItemSelectScreen(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    protected boolean isValidItem(ItemStack stack) {
        // An item is valid only when its growable modifier level, read through ToolStack.from, is
        // at least 1.
        return ToolStack.from(stack).getModifierLevel(ConstValues.GROWABLE_ID) > 0;
    }

    protected void onSelectedItemChanged(ItemStack newStack) {
    }

    protected void onSlotSelectionChanged(Slot oldSlot, Slot newSlot) {
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only slots whose container is the clicking player's inventory are handled here. Every
        // other click falls through to the base handler.
        if (this.f_97734_ != null && this.f_97734_.f_40218_ == this.f_96541_.f_91074_.m_150109_()) {
            ItemStack clickedItem = this.f_97734_.m_7993_();
            if (!isValidItem(clickedItem)) {
                // Returning false without calling the base handler means an invalid item is
                // neither selected nor passed on as a normal click.
                return false; // not accept
            }

            Slot oldSlot = this.selectedSlot;
            // The slot hook runs before selectedSlot changes, so it receives both slots.
            // Re-clicking the same slot skips it but still refreshes the snapshot and the item
            // hook.
            if (oldSlot != this.f_97734_) {
                onSlotSelectionChanged(oldSlot, this.f_97734_);
            }

            this.selectedSlot = this.f_97734_;
            this.observedStack = this.selectedSlot.m_7993_().m_41777_();
            this.onSelectedItemChanged(this.observedStack);

            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
        // This runs each tick while the selected slot still has an item.
        if (this.selectedSlot != null && this.selectedSlot.m_6657_()) {
            boolean needRewrite = false;
            ItemStack currentStackInSlot = this.selectedSlot.m_7993_();
            //check if it's the same item
            if (!ItemStack.m_41656_(this.observedStack, currentStackInSlot)) {
                // different item, rewrite
                needRewrite = true;
            } else if (!ItemStack.m_41728_(this.observedStack, currentStackInSlot)) {
                // same item, but some data changed, but rewrite only when wait upgrade
                needRewrite = this.isWaitingForServerUpdate;
            }

            // One new snapshot also clears the waiting flag, so a later data-only change is
            // ignored until the flag is set again.
            if (needRewrite) {
                this.observedStack = currentStackInSlot.m_41777_();
                this.isWaitingForServerUpdate = false;
                this.onSelectedItemChanged(this.observedStack);
            }
        } else if ((selectedSlot == null || !selectedSlot.m_6657_()) && !observedStack.m_41619_()) {
            this.observedStack = ItemStack.f_41583_;
            this.isWaitingForServerUpdate = false;

            this.onSelectedItemChanged(ItemStack.f_41583_);
        }
    }

    protected void renderSlotHighlight(GuiGraphics gg) {
        if (this.selectedSlot != null) {
            int x = this.f_97735_ + this.selectedSlot.f_40220_;
            int y = this.f_97736_ + this.selectedSlot.f_40221_;
            // The 18-pixel box starts one pixel up and left of the slot position, so it frames the
            // slot. The position is offset by f_97735_ and f_97736_.
            gg.m_280509_(x - 1, y - 1, x + 17, y + 17, 0x80FFD400);
        }
    }

    protected void renderSelectedItemIcon(GuiGraphics gg, int x, int y) {
        // This draws the snapshot, not the live slot contents, scaled by 2 from (x, y), and only
        // while the selected slot still has an item.
        if (this.selectedSlot != null && this.selectedSlot.m_6657_() && this.observedStack != null) {
            gg.m_280168_().m_85836_();
            gg.m_280168_().m_252880_(x, y, 0.0F);
            gg.m_280168_().m_85841_(2.0f, 2.0f, 1.0f);
            gg.m_280480_(this.observedStack, 0, 0);
            gg.m_280168_().m_85849_();
        }
    }
}
