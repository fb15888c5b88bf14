// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu that centres its image, draws the slots' items, finds the hovered slot and ticks.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    protected final T f_97732_;
    protected Slot f_97734_;
    protected int f_97735_;
    protected int f_97736_;

    /**
     * The inventory argument is ignored here, unlike Minecraft's screen, which takes the player
     * inventory's label from it.
     */
    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    public int getGuiLeft() { return f_97735_; }

    public int getGuiTop() { return f_97736_; }

    @Override
    protected void m_7856_() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /**
     * Draws only the title, unlike Minecraft, which also draws the player inventory's title.
     */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        f_97734_ = null;
        for (Slot slot : f_97732_.f_38839_) {
            int sx = f_97735_ + slot.f_40220_, sy = f_97736_ + slot.f_40221_;
            if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) f_97734_ = slot;
        }
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        for (Slot slot : f_97732_.f_38839_) graphics.m_280480_(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
        m_280003_(graphics, mouseX, mouseY);
        graphics.m_280168_().m_85849_();
    }

    /** The hovered slot's item tooltip. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Shows the tooltip even while the cursor carries a stack, unlike Minecraft, which needs
        // the carried stack to be empty.
        if (f_97734_ != null && f_97734_.m_6657_()) graphics.renderItemTooltip(f_96547_, f_97734_.m_7993_(), mouseX, mouseY);
    }

    public void m_181908_() {}

    @Override
    public void tick() { m_181908_(); }
}
