/*
 * Lets the player plan perk levels on a selected tool and send them to the server. Selecting an
 * item copies its tool into selectedDummyTool and again into previewTool. Perk buttons call
 * adjustDelta, which stores pending per-perk steps in perkDeltas and writes dummy level plus delta
 * into previewTool, so cost checks, tooltips and the points readout see the planned state. Commit
 * sends target levels in a packet and then adopts the preview as the new dummy. Refund zeroes
 * every listed perk on the dummy and applies a penalty locally. Subclasses supply widget positions
 * and the background texture.
 */
package com.solvorio.tinkersgrowingaddon.client.screen.abst;

import com.solvorio.tinkersgrowingaddon.client.screen.widget.NormalClickButton;
import com.solvorio.tinkersgrowingaddon.client.screen.widget.PerkSelectButton;
import com.solvorio.tinkersgrowingaddon.client.screen.widget.impl.CommitButton;
import com.solvorio.tinkersgrowingaddon.client.screen.widget.impl.RefundButton;
import com.solvorio.tinkersgrowingaddon.common.constants.GuiLayout;
import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthLogic;
import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthNeedXp;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;
import com.solvorio.tinkersgrowingaddon.content.menu.AbstractPerkbenchMenu;
import com.solvorio.tinkersgrowingaddon.network.transmit.C2SCommitPerksPacket;
import com.solvorio.tinkersgrowingaddon.network.transmit.TinkersGrowingNetwork;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public abstract class AbstractPerkbenchScreen<M extends AbstractPerkbenchMenu> extends AItemSelectScreen<M> {

    /**
     * Levels the screen treats as current; null until an item is selected, and while null, perk
     * changes, commit and refund all do nothing.
     */
    protected ToolStack selectedDummyTool = null;
    /**
     * The dummy with pending deltas applied, set and reset together with selectedDummyTool, so it
     * is non-null whenever the dummy is.
     */
    protected ToolStack previewTool = null;
    /**
     * Pending levels per perk; adjustDelta only decrements a positive value, so entries never drop
     * below zero.
     */
    protected final Map<PerkBase, Integer> perkDeltas = new HashMap<>();
    /**
     * Fixed at construction from the menu's point type; it decides which buttons exist, which
     * perks the packet carries and which a refund resets.
     */
    protected final List<? extends PerkBase> listedPerks;

    protected abstract int getRefundButtonX();
    protected abstract int getRefundButtonY();
    protected abstract int getCommitButtonX();
    protected abstract int getCommitButtonY();
    protected abstract int getToolImageX();
    protected abstract int getToolImageY();
    protected abstract int getToolInfoX();
    protected abstract int getToolInfoY();
    protected abstract ResourceLocation getBackgroundTexture();

    public AbstractPerkbenchScreen(M menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = GuiLayout.WORKBENCH_MENU_WIDTH;
        this.f_97727_ = GuiLayout.WORKBENCH_MENU_HEIGHT;
        this.listedPerks = PerkRegistry.getPerksFromPointType(menu.usingPointType);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // One button per listed perk; its suppliers are read on each render, so it follows the
        // current dummy and deltas without rebuilding widgets, and it shows level 0 while nothing
        // is selected.
        for (PerkBase p : listedPerks) {
            m_142416_(
                    new PerkSelectButton(
                            f_97735_, f_97736_, p,
                            d -> adjustDelta(p, d),
                            () -> selectedDummyTool == null ? 0 : ToolNbtPerks.getPerkLevel(selectedDummyTool, p),
                            () -> perkDeltas.getOrDefault(p, 0),
                            () -> selectedDummyTool
                    ));
        }

        NormalClickButton refundButton = new RefundButton(
                f_97735_ + getRefundButtonX(),
                f_97736_ + getRefundButtonY(),
                btn -> handleRefund(),
                this.f_97732_.usingPointType == PerkPointType.ASCENSION
        );
        m_142416_(refundButton);

        NormalClickButton commitButton = new CommitButton(
                f_97735_ + getCommitButtonX(),
                f_97736_ + getCommitButtonY(),
                btn -> {
                    // After sending, the dummy becomes the preview so the screen already shows the
                    // committed levels.
                    if (selectedDummyTool == null || f_96541_ == null || f_96541_.f_91074_ == null) return;
                    sendCommitPacket();
                    // Sending first matters: sendCommitPacket adds each delta to the dummy's
                    // level, so adopting the preview (level 3 from 2 + 1) before clearing deltas
                    // would send 4.
                    selectedDummyTool = previewTool.copy();
                    perkDeltas.clear();
                    // Set here as well because sendCommitPacket returns before setting it when the
                    // slot is empty.
                    isWaitingForServerUpdate = true;
                }
        );
        m_142416_(commitButton);
    }

    /**
     * Returns 0 for a null tool, so callers need no null check of their own.
     */
    protected int getRemainingPoints(IToolContext tool) {
        return tool == null ? 0 : PerkDataManager.getRemainPoint(tool, this.f_97732_.usingPointType);
    }

    /**
     * Only the sign of change counts. A negative change undoes one pending step but stops at zero,
     * so committed levels can't be lowered here. A positive change adds one only if the perk is
     * unlocked on the preview and its current cost is no more than the preview's remaining points.
     * Example: dummy level 2, delta 0, cost 3 with 5 points left gives delta 1 and preview level
     * 3.
     */
    private void adjustDelta(PerkBase perk, int change) {
        if (selectedDummyTool == null) return;
        int delta = perkDeltas.getOrDefault(perk, 0);

        if (change < 0 && delta > 0)
            delta--;

        if (change > 0) {
            // Checked on previewTool, which already holds this session's pending levels.
            if (!perk.isUnlocked(previewTool))
                return;
            int need = perk.getNowPointCost(previewTool);
            if (need > getRemainingPoints(previewTool))
                return;
            delta++;
        }

        perkDeltas.put(perk, delta);
        ToolNbtPerks.setPerkLevel(previewTool, perk, ToolNbtPerks.getPerkLevel(selectedDummyTool, perk) + delta);
    }

    @Override
    protected void onSelectedItemChanged(ItemStack newStack) {
        // Planning works on copies, so the slot's item is left alone; pending deltas and the wait
        // flag start fresh for the new selection.
        this.selectedDummyTool = ToolStack.from(newStack).copy();
        this.previewTool = selectedDummyTool.copy();
        this.perkDeltas.clear();
        isWaitingForServerUpdate = false;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        // Drawn after the parent's rendering, so the icon, info panel and button tooltips land on
        // top of it.
        renderSelectedItemIcon(guiGraphics, f_97735_ + getToolImageX(), f_97736_ + getToolImageY());
        renderSelectedToolInfo(guiGraphics);
        renderButtonTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        ResourceLocation bg = getBackgroundTexture();
        // Texture size equals draw size, so the whole image maps one-to-one onto the screen area.
        guiGraphics.m_280163_(bg, f_97735_, f_97736_, 0.0F, 0.0F, f_97726_, f_97727_, f_97726_, f_97727_);
        renderSlotHighlight(guiGraphics);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 4210752, false);
    }

    /**
     * Every widget is checked against both types. PerkSelectButton gets the dummy and preview to
     * build its tooltip; NormalClickButton uses its own supplier.
     */
    private void renderButtonTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        for (GuiEventListener widget : this.m_6702_()) {
            if (widget instanceof PerkSelectButton btn) {
                btn.renderToolTip(guiGraphics, selectedDummyTool, previewTool, mouseX, mouseY);
            }
            if (widget instanceof NormalClickButton btn) {
                btn.renderToolTip(guiGraphics, mouseX, mouseY);
            }
        }
    }

    protected void renderSelectedToolInfo(GuiGraphics guiGraphics) {
        // Nothing is drawn until an item is selected and the slot still holds a stack.
        if (selectedDummyTool == null || selectedSlot == null || !selectedSlot.m_6657_())
            return;

        ItemStack stack = selectedSlot.m_7993_();
        ToolDataNBT persistentData = selectedDummyTool.getPersistentData();

        float scale = 0.85f;
        int startX = f_97735_ + getToolInfoX();
        int startY = f_97736_ + getToolInfoY();
        int maxNameWidth = 60;

        // Everything below is drawn at x 0, shrunk to 0.85 around startX, startY, and the pose is
        // restored at the end.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(startX, startY, 0.0F);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);

        int yOffset = 0;
        int lineHeight = f_96547_.f_92710_;

        // Long names are cut to fit and end in an ellipsis
        Component toolNameComp = stack.m_41786_();
        if (f_96547_.m_92852_(toolNameComp) > maxNameWidth) {
            String rawName = toolNameComp.getString();
            int ellipsisWidth = f_96547_.m_92895_("...");
            // Example: if "..." measures 9 pixels, the name is cut to 51 pixels of text before the
            // ellipsis is added.
            String truncated = f_96547_.m_92834_(rawName, maxNameWidth - ellipsisWidth) + "...";
            guiGraphics.m_280056_(f_96547_, truncated, 0, yOffset, 0xFFFFFF, false);
        } else {
            guiGraphics.m_280614_(f_96547_, toolNameComp, 0, yOffset, 0xFFFFFF, false);
        }
        yOffset += lineHeight;

        // Printed with Java's default double formatting, so 1.5 shows as "x1.5".
        double factor = GrowthNeedXp.toolFactor(selectedDummyTool);
        Component typeText = Component.m_237113_("XP mult.: x" + factor).m_130940_(ChatFormatting.GRAY);
        guiGraphics.m_280614_(f_96547_, typeText, 0, yOffset, 0x555555, false);
        yOffset += lineHeight;

        int level   = ToolNbtCommons.getToolLevel(persistentData);
        int penalty = ToolNbtCommons.getPenaltyLevel(persistentData);

        MutableComponent levelComp1 = Component.m_237113_("Level: ").m_130940_(ChatFormatting.GREEN);
        guiGraphics.m_280614_(f_96547_, levelComp1, 0, yOffset, 0xFFFFFF, false);
        yOffset += lineHeight;

        MutableComponent levelComp2 = Component.m_237113_("  " + level).m_130940_(ChatFormatting.GREEN);
        // Example: level 12 with penalty 2 reads "  12 (-2)", the penalty part in red.
        if (penalty > 0)
            levelComp2.m_7220_(Component.m_237113_(" (-" + penalty + ")").m_130940_(ChatFormatting.RED));
        guiGraphics.m_280614_(f_96547_, levelComp2, 0, yOffset, 0xFFFFFF, false);
        yOffset += lineHeight;

        MutableComponent pointsComp1 = this.f_97732_.usingPointType.getDisplayName().m_130946_(":").m_130940_(ChatFormatting.GOLD);
        guiGraphics.m_280614_(f_96547_, pointsComp1, 0, yOffset, 0xFFFFFF, false);
        yOffset += lineHeight;

        int currentRemain = getRemainingPoints(selectedDummyTool);
        int previewRemain = getRemainingPoints(previewTool);

        MutableComponent pointsComp2 = Component.m_237113_("  " + currentRemain).m_130940_(ChatFormatting.GOLD);
        // Example: 5 points before planning and 2 after shows "  5 -> 2"; with equal values only "
        // 5" appears.
        if (currentRemain != previewRemain)
            pointsComp2.m_7220_(Component.m_237113_(" -> " + previewRemain).m_130940_(ChatFormatting.GOLD));
        guiGraphics.m_280614_(f_96547_, pointsComp2, 0, yOffset, 0xFFFFFF, false);

        guiGraphics.m_280168_().m_85849_();
    }

    /**
     * Sends each listed perk's target level, dummy level plus pending delta, keyed by perk id
     * together with the slot index. A perk is skipped only when both the target and the slot
     * tool's level are zero or less. So a perk the real tool has but a refund zeroed on the dummy
     * is still sent, with 0.
     */
    protected void sendCommitPacket() {
        if (selectedSlot == null || !selectedSlot.m_6657_()) return;
        Map<String, Integer> targetPerkLevels = new HashMap<>();
        ItemStack originalStack = selectedSlot.m_7993_();
        // The original level comes from the slot's stack, not the dummy, so refunded perks are
        // still compared with what the real tool holds.
        ToolStack originalTool = ToolStack.from(originalStack);
        for (PerkBase perk : listedPerks) {
            int originalLevel = ToolNbtPerks.getPerkLevel(originalTool, perk);
            int dummyLevel = ToolNbtPerks.getPerkLevel(selectedDummyTool, perk);
            int delta = perkDeltas.getOrDefault(perk, 0);
            int targetLevel = dummyLevel + delta;
            // Perks absent both before and after are left out of the packet
            if (targetLevel <= 0 && originalLevel <= 0) continue;
            targetPerkLevels.put(perk.getId(), targetLevel);
        }
        int slotIndex = selectedSlot.f_40219_;
        TinkersGrowingNetwork.INSTANCE.sendToServer(new C2SCommitPerksPacket(slotIndex, targetPerkLevels));
        isWaitingForServerUpdate = true;
    }

    /**
     * Changes only the dummy: every listed perk goes to 0, the penalty is applied, deltas are
     * dropped and the preview is rebuilt from the result. Nothing is sent; the next commit carries
     * the zero levels.
     */
    protected void handleRefund() {
        if (selectedDummyTool == null || f_96541_ == null || f_96541_.f_91074_ == null) return;
        for (PerkBase perk : listedPerks) {
            ToolNbtPerks.setPerkLevel(selectedDummyTool, perk, 0);
        }
        applyRefundPenalty(selectedDummyTool);
        perkDeltas.clear();
        previewTool = selectedDummyTool.copy();
        isWaitingForServerUpdate = false;
    }

    /**
     * Protected so subclasses can change the penalty; by default it delegates to GrowthLogic with
     * the menu's point type.
     */
    protected void applyRefundPenalty(ToolStack dummyTool) {
        GrowthLogic.setPenalty(dummyTool, f_97732_.usingPointType);
    }
}
