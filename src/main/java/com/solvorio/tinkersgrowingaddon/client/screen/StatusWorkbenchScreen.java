/*
 * Client screen for the status bench that adds a type filter over the status perk buttons of the
 * base perkbench screen. After the base setup builds its widgets, the screen adds a toggle button
 * and indexes every PerkSelectButton whose perk is a StatusPerk. The allowed StatusTypes are
 * recomputed from the selected dummy tool, and the toggle cycles through them, hiding buttons of
 * the other types. Refunds also rebuild the tool's stats and raise slot perks to cover any
 * negative free-slot count before the preview is replaced.
 */
package com.solvorio.tinkersgrowingaddon.client.screen;

import com.solvorio.tinkersgrowingaddon.client.screen.abst.AbstractPerkbenchScreen;
import com.solvorio.tinkersgrowingaddon.client.screen.widget.NormalClickButton;
import com.solvorio.tinkersgrowingaddon.client.screen.widget.PerkSelectButton;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.SlotPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.StatusType;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.stat.StatusPerk;
import com.solvorio.tinkersgrowingaddon.content.menu.StatusWorkbenchMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class StatusWorkbenchScreen extends AbstractPerkbenchScreen<StatusWorkbenchMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/gui/statusbenchback.png");

    /**
     * Rebuilt from the widget list on every setup pass and cleared first, so buttons from an
     * earlier pass do not linger.
     */
    private Map<StatusPerk, PerkSelectButton> statusButtonMap = new HashMap<>();
    /**
     * Holds types in the order of prior and never contains GENERAL; it is empty when no dummy tool
     * is selected or no type is valid.
     */
    private List<StatusType> allowStatusType = new ArrayList<>();
    /**
     * GENERAL here means nothing is allowed, which makes indexOf return -1 and turns the toggle
     * click into a no-op.
     */
    private StatusType nowStatusType = StatusType.GENERAL;

    private NormalClickButton toggleStatusButton;

    public StatusWorkbenchScreen(StatusWorkbenchMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7856_() {
        // The base call must come first, because the loop below scans the widgets it adds.
        super.m_7856_();

        // init toggleStatusButton
        toggleStatusButton = new NormalClickButton(f_97735_ + 128, f_97736_ + 73, 46, 20,
                nowStatusType.getComponent(),
                () -> {
                    MutableComponent comp = Component.m_237119_();
                    // The tooltip lists each allowed type on its own indented line in dark aqua.
                    for (StatusType allow : allowStatusType) {
                        comp.m_130946_("\n  ").m_7220_(allow.getComponent()).m_130940_(ChatFormatting.DARK_AQUA);
                    }
                    return Component.m_237110_("gui.tinkersgrowingaddon.status_toggle_tooltip", comp);
                },
                (btn) -> {
                    int nowIndex = allowStatusType.indexOf(nowStatusType);
                    if (nowIndex != -1) {
                        // The index is found only when the list is non-empty, so the modulo never
                        // divides by zero. With MELEE and ARMOR allowed and ARMOR current, the
                        // result is (1 + 1) % 2 = 0, which wraps back to MELEE.
                        int nextIndex = (nowIndex + 1) % allowStatusType.size();
                        nowStatusType = allowStatusType.get(nextIndex);
                        updateStatusPerkVisible();

                        btn.m_93666_(nowStatusType.getComponent());
                    }
                });
        m_142416_(toggleStatusButton);

        statusButtonMap.clear();
        for (GuiEventListener widget : this.m_6702_()) {
            if (widget instanceof PerkSelectButton btn && btn.getPerk() instanceof StatusPerk sp) {
                statusButtonMap.put(sp, btn);
            }
        }

        // The order matters: visibility reads nowStatusType and the allowed list, so they must be
        // computed first.
        updateAllowStatusType();
        updateStatusPerkVisible();
        toggleStatusButton.m_93666_(nowStatusType.getComponent());
    }

    @Override
    protected ResourceLocation getBackgroundTexture() {
        return TEXTURE;
    }

    @Override protected int getRefundButtonX() { return 191; }
    @Override protected int getRefundButtonY() { return 105; }
    @Override protected int getCommitButtonX() { return 191; }
    @Override protected int getCommitButtonY() { return 125; }
    @Override protected int getToolImageX() { return 199; }
    @Override protected int getToolImageY() { return 68; }
    @Override protected int getToolInfoX() { return 190; }
    @Override protected int getToolInfoY() { return 20; }

    /**
     * Each valid type overwrites nowStatusType, so the last valid one in this order becomes the
     * default. A tool valid for MELEE and PROJECTILE starts on PROJECTILE.
     */
    private static final StatusType[] prior = new StatusType[] {
            StatusType.MELEE, StatusType.ARMOR, StatusType.PROJECTILE
    };
    private void updateAllowStatusType() {
        allowStatusType.clear();
        nowStatusType = StatusType.GENERAL;
        // The reset happens before this check, so with no tool the list stays empty and the type
        // stays GENERAL.
        if (selectedDummyTool == null) return;

        for (StatusType type : prior) {
            if (type.isValid(selectedDummyTool)) {
                allowStatusType.add(type);
                nowStatusType = type;
            }
        }
    }

    private void updateStatusPerkVisible() {
        statusButtonMap.forEach((perk, button) -> {
            if (selectedDummyTool == null) {
                // With no tool selected, every status perk button is hidden.
                button.f_93624_ = false;
            } else {
                StatusType type = perk.getStatType();
                if (type == StatusType.GENERAL) {
                    // GENERAL perks ignore the toggle and show whenever the perk accepts the tool.
                    // Every other perk shows only when its type matches the toggle.
                    button.f_93624_ = perk.isValidFor(this.selectedDummyTool);
                } else {
                    button.f_93624_ = type == nowStatusType;
                }
            }
        });
    }

    @Override
    protected void handleRefund() {
        super.handleRefund();
        if (selectedDummyTool == null) return;

        // recompute stats, then let slot perks cover any slot deficit
        selectedDummyTool.rebuildStats();
        for (SlotPerk perk : PerkRegistry.getAbstracted(SlotPerk.class)) {
            int free = selectedDummyTool.getFreeSlots(perk.getTargetSlot());
            // A negative count is a slot deficit, and that slot perk's level is set to its size.
            // For example, -2 free slots gives level 2.
            if (free < 0) {
                ToolNbtPerks.setPerkLevel(selectedDummyTool, perk, -free);
            }
        }
        // The preview is assigned only after the slot fix-up, so it includes the adjusted perk
        // levels.
        previewTool = selectedDummyTool.copy();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only a click that changes the selected slot recomputes the allowed types, which also
        // resets the toggle to its default.
        Slot lastSelect = selectedSlot;
        boolean response = super.m_6375_(mouseX, mouseY, button);
        if (lastSelect != selectedSlot) {
            updateAllowStatusType();
            updateStatusPerkVisible();
            toggleStatusButton.m_93666_(nowStatusType.getComponent());
        }
        return response;
    }
}
