/*
 * Client screen of the ascension altar. When the base selection screen reports a newly chosen
 * tool, the screen keeps a copy of it and shows its icon, name and level. It also fills nine
 * MaterialSelectButtons: four with the tool's current material and stat pairs, and five with the
 * souls the tool already carries. The player toggles exactly as many buttons as PastLifePerk
 * allows for that tool. The commit button then sends a C2SCommitAscendPacket with the slot index
 * and the chosen pairs, and stays disabled until isWaitingForServerUpdate is cleared by the next
 * selection change.
 */
package com.solvorio.tinkersgrowingaddon.client.screen;

import com.solvorio.tinkersgrowingaddon.client.screen.abst.AItemSelectScreen;
import com.solvorio.tinkersgrowingaddon.client.screen.widget.MaterialSelectButton;
import com.solvorio.tinkersgrowingaddon.client.screen.widget.NormalClickButton;
import com.solvorio.tinkersgrowingaddon.client.screen.widget.impl.CommitButton;
import com.solvorio.tinkersgrowingaddon.common.constants.GuiLayout;
import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthLogic;
import com.solvorio.tinkersgrowingaddon.common.nbt.ItemNbtAscend;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCarrySoul;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.PastLifePerk;
import com.solvorio.tinkersgrowingaddon.content.menu.AscensionAltarMenu;
import com.solvorio.tinkersgrowingaddon.network.transmit.C2SCommitAscendPacket;
import com.solvorio.tinkersgrowingaddon.network.transmit.TinkersGrowingNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.materials.stats.MaterialStatsId;
import slimeknights.tconstruct.library.tools.definition.module.material.ToolMaterialHook;
import slimeknights.tconstruct.library.tools.nbt.MaterialNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public class AscensionAlterScreen extends AItemSelectScreen<AscensionAltarMenu> {
    ResourceLocation backgroundTexture =
            ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/gui/ascensionalterback.png");

    /**
     * A copy of the selected tool, so reading it never touches the slot's stack. It is null when
     * the slot is empty, which makes the carry limit 0 and keeps commit disabled.
     */
    protected ToolStack selectedDummyTool = null;

    protected NormalClickButton commitButton;

    protected List<MaterialSelectButton> currentTraits = new ArrayList<>();
    protected List<MaterialSelectButton> pastTraits = new ArrayList<>();
    /**
     * Holds the same button objects as the two lists above, in index order 0 to 3 and then 4 to 8.
     * Values in selectedIndex therefore index straight into this list.
     */
    protected List<MaterialSelectButton> allTraits = new ArrayList<>();

    /**
     * 按钮索引，如果想继承前世就放到这个列表中，并确保长度不会超过 allow...Count
     */
    protected List<Integer> selectedIndex = new ArrayList<>();

    private static final PastLifePerk PAST_LIFE =
            PerkRegistry.getFromClass(PastLifePerk.class);

    /**
     * The carry limit caps how many buttons applySelect accepts. It is also the exact count the
     * commit button requires.
     */
    private int getAllowCarryCount() {
        return selectedDummyTool == null ? 0 : PAST_LIFE.getCarryCount(selectedDummyTool);
    }

    public AscensionAlterScreen(AscensionAltarMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // These two size fields are also passed as the texture size when the background is drawn,
        // so the whole texture is mapped onto the panel.
        this.f_97726_ = GuiLayout.WORKBENCH_MENU_WIDTH;
        this.f_97727_ = GuiLayout.WORKBENCH_MENU_HEIGHT;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Clearing the lists first keeps a repeated call from stacking duplicate buttons.
        currentTraits.clear();
        pastTraits.clear();
        allTraits.clear();

        final int soulButtonOffsetX = f_97735_ + 80;
        final int soulButtonOffsetY = f_97736_ + 40;

        // Rows are 22 pixels apart. The current column sits at 40, 62, 84 and 106 below the panel
        // top, and the past column, 56 pixels to its right, continues down to 128.
        for (int i = 0; i < 4; i++) {
            int index = i;
            MaterialSelectButton b = new MaterialSelectButton(
                    soulButtonOffsetX, soulButtonOffsetY + 22 * index,
                    input -> applySelect(index, input),
                    () -> selectedIndex.contains(index));

            currentTraits.add(b);
            allTraits.add(b);
            this.m_142416_(b);
        }

        for (int i = 0; i < 5; i++) {
            int index = i;
            // Past buttons report index + 4, so the first past row is selection index 4.
            MaterialSelectButton b = new MaterialSelectButton(
                    soulButtonOffsetX + 56, soulButtonOffsetY + 22 * index,
                    input -> applySelect(index + 4, input),
                    () -> selectedIndex.contains(index + 4));

            pastTraits.add(b);
            allTraits.add(b);
            this.m_142416_(b);
        }

        commitButton = new CommitButton(
                f_97735_ + 188, f_97736_ + 120,
                button -> {
                    // Clicks are ignored while no tool is selected or either of the other two
                    // references is null.
                    if (selectedDummyTool == null || f_96541_ == null || f_96541_.f_91074_ == null) {
                        return;
                    }
                    sendCommitPacket();
                    isWaitingForServerUpdate = true;
                }
        );
        m_142416_(commitButton);

        // Refilling here makes freshly created buttons show the current tool's pairs again.
        reloadTraitButtons();
    }

    /**
     * operation 大于 0 时选中该索引，否则取消选中
     */
    private void applySelect(int index, int operation) {
        // A selection is added only while the list is below the limit and the index is not already
        // present. With a limit of 2 and {0, 5} chosen, selecting 6 is ignored.
        if (operation > 0) {
            if (selectedIndex.size() < getAllowCarryCount() && !selectedIndex.contains(index)) {
                selectedIndex.add(index);
            }
        } else {
            // The Integer cast selects the object overload of remove, so the value index is
            // removed rather than the element at that position.
            selectedIndex.remove((Integer)index);
        }
    }

    private void reloadTraitButtons() {
        if (selectedDummyTool == null) {
            allTraits.forEach(b -> b.resetMaterialPair(null));
            return;
        }

        // Material i is paired with stat slot i of the tool definition. A slot beyond either list
        // gets a null pair, as every button does when no tool is selected.
        MaterialNBT materials = selectedDummyTool.getMaterials();
        List<MaterialStatsId> stats = ToolMaterialHook.stats(selectedDummyTool.getDefinition());
        for (int i = 0; i < 4; i++) {
            ItemNbtAscend.MaterialStatPair pair = null;
            if (i < materials.size() && i < stats.size()) {
                pair = new ItemNbtAscend.MaterialStatPair(materials.get(i).getId(), stats.get(i));
            }
            currentTraits.get(i).resetMaterialPair(pair);
        }

        // Only the first five carried souls get a button. Any further souls cannot be shown or
        // chosen here.
        List<ItemNbtAscend.MaterialStatPair> pastList = ToolNbtCarrySoul.getCarriedSouls(selectedDummyTool);
        for (int i = 0; i < 5; i++) {
            ItemNbtAscend.MaterialStatPair pair = null;
            if (i < pastList.size()) {
                pair = pastList.get(i);
            }
            pastTraits.get(i).resetMaterialPair(pair);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        // The icon, info and tooltips are drawn after super, so they sit above the widgets. The
        // tooltips are drawn last, on top of everything.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        renderSelectedToolIcon(guiGraphics);
        renderSelectedToolInfo(guiGraphics);
        renderButtonTooltip(guiGraphics, mouseX, mouseY);

    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick,
                           int mouseX, int mouseY) {
        guiGraphics.m_280163_(
                backgroundTexture,
                f_97735_, f_97736_,
                0f, 0f,
                f_97726_, f_97727_,
                f_97726_, f_97727_
        );

        if (this.selectedSlot != null) {
            final int slotRenderX = f_97735_ + this.selectedSlot.f_40220_;
            final int slotRenderY = f_97736_ + this.selectedSlot.f_40221_;
            // The highlight runs from one pixel before the slot position to 17 pixels after it,
            // forming an 18 by 18 square.
            guiGraphics.m_280509_(
                    slotRenderX - 1, slotRenderY - 1,
                    slotRenderX + 17, slotRenderY + 17,
                    0x80FFD400
            );
        }
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(
                this.f_96547_,
                this.f_96539_,
                this.f_97728_, this.f_97729_,
                0x404040,
                false
        );
    }

    protected void renderSelectedToolIcon(GuiGraphics guiGraphics) {
        // The icon is drawn from the live slot stack, but only while a copy also exists.
        if (selectedDummyTool == null || selectedSlot == null || !selectedSlot.m_6657_()) {
            return;
        }
        ItemStack selectedTool = selectedSlot.m_7993_();

        final int iconX = f_97735_ + 24;
        final int iconY = f_97736_ + 66;

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(iconX, iconY, 0f);
        // The pose is pushed and popped around a 2x scale, so the icon is drawn at double size
        // without affecting later drawing.
        guiGraphics.m_280168_().m_85841_(2, 2, 1f);
        guiGraphics.m_280480_(
                selectedTool, 0, 0
        );
        guiGraphics.m_280168_().m_85849_();

    }

    protected void renderSelectedToolInfo(GuiGraphics guiGraphics) {
        if (selectedDummyTool == null || selectedSlot == null || !selectedSlot.m_6657_()) {
            return;
        }
        ItemStack selectedTool = selectedSlot.m_7993_();
        ToolDataNBT toolData = selectedDummyTool.getPersistentData();

        final float scale = 0.85f;
        final int startX = f_97735_ + 7;
        final int startY = f_97736_ + 20;
        final int allowNameWidth = 60;

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(startX, startY, 0f);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1f);

        int renderY = 0;
        int offsetY = f_96547_.f_92713_; // 9

        Component name = selectedTool.m_41786_();
        // Long names are cut to fit allowNameWidth minus the width of "...", and then the dots are
        // appended. The line therefore stays within 60 unscaled units.
        if (f_96547_.m_92852_(name) > allowNameWidth) {
            String nameString = name.getString();
            int ellipsisWidth = f_96547_.m_92895_("...");
            String cutString = f_96547_.m_92834_(nameString, allowNameWidth - ellipsisWidth);
            cutString = cutString + "...";
            guiGraphics.m_280056_(
                    f_96547_, cutString,
                    0, renderY,
                    0xFFFFFF, false
            );
        } else {
            guiGraphics.m_280614_(
                    f_96547_, name,
                    0, renderY,
                    0xFFFFFF, false
            );
        }
        renderY += offsetY;

        int itemLevel = ToolNbtCommons.getToolLevel(toolData);
        int penaltyLevel = ToolNbtCommons.getPenaltyLevel(toolData);
        MutableComponent levelShow1 = Component.m_237113_("Level: ").m_130940_(ChatFormatting.GREEN);
        guiGraphics.m_280614_(
                f_96547_, levelShow1,
                0, renderY,
                0xFFFFFF, false
        );
        renderY += offsetY;

        // The value row is indented by two spaces. For level 12 with penalty 3, it shows 12 in
        // green followed by (-3) in red.
        MutableComponent levelShow2 = Component.m_237113_("  " + itemLevel).m_130940_(ChatFormatting.GREEN);
        if (penaltyLevel > 0) {
            levelShow2.m_7220_(
                    Component.m_237113_(" (-" + penaltyLevel + ")").m_130940_(ChatFormatting.RED)
            );
        }
        guiGraphics.m_280614_(
                f_96547_, levelShow2,
                0, renderY,
                0xFFFFFF, false
        );
        renderY += offsetY;

        guiGraphics.m_280168_().m_85849_();
    }

    private void renderButtonTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        for (var widget : m_6702_()) {
            if (widget instanceof MaterialSelectButton b) {
                b.renderToolTip(guiGraphics, mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    protected void onSelectedItemChanged(ItemStack selected) {
        // An empty slot clears the copy; otherwise the stack is read as a tool and copied.
        selectedDummyTool = selected.m_41619_() ? null : ToolStack.from(selected).copy();
        reloadTraitButtons();
        // The old indices referred to the previous tool's pairs, so the selection is dropped. The
        // waiting flag is cleared so that commit can enable again for the new item.
        selectedIndex.clear();
        isWaitingForServerUpdate = false;
    }

    protected void sendCommitPacket() {
        if (selectedSlot == null || !selectedSlot.m_6657_()) {
            return;
        }
        List<ItemNbtAscend.MaterialStatPair> carry = new ArrayList<>();
        // Pairs are sent in the order the player selected them, read from the buttons through
        // allTraits.
        for (int i: selectedIndex) {
            carry.add(allTraits.get(i).getMaterialPair());
        }
        int selectedSlotIndex = selectedSlot.f_40219_;
        TinkersGrowingNetwork.INSTANCE.sendToServer(new C2SCommitAscendPacket(
                selectedSlotIndex,
                carry));
        isWaitingForServerUpdate = true;
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
        if (commitButton != null){
            // Commit is enabled only when no reply is pending, a tool is selected, GrowthLogic
            // allows it to ascend, and exactly the allowed number of traits is chosen. With a
            // limit of 2 and one trait chosen it stays off. With a limit of 0, an empty selection
            // is enough.
            boolean commitEnable = !isWaitingForServerUpdate;
            commitEnable = commitEnable && selectedDummyTool != null;
            commitEnable = commitEnable && GrowthLogic.isAllowAscend(selectedDummyTool);

            commitEnable = commitEnable && (selectedIndex.size() == getAllowCarryCount());

            commitButton.f_93623_ = commitEnable;
        }
    }
}
