/*
 * Rewrites the tooltip of Tinkers' modifiable tools that carry the growable modifier. The listener
 * runs at lowest priority, so every other listener has already added its lines. In one key state
 * it replaces everything below the item name with growth data read from the tool's persistent
 * data: ascension count, level and penalty, XP progress or a max-level note, the supercritical
 * perk's lines, the XP multiplier, and then lines from each registered IHasInventoryTooltip perk.
 * In the other handled key state it only inserts a single hint line.
 */
package com.solvorio.tinkersgrowingaddon.client;

import com.solvorio.tinkersgrowingaddon.common.constants.ConstValues;
import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthLogic;
import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthNeedXp;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IHasInventoryTooltip;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.SupercriticalPerk;

import java.text.DecimalFormat;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

@Mod.EventBusSubscriber(
        modid = "tinkersgrowingaddon",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class TooltipEvents {
    /**
     * Resolved once when the class loads. It is called directly, apart from the perk loop, so its
     * lines always come before the XP multiplier line.
     */
    private static final SupercriticalPerk CRIT = PerkRegistry.getFromClass(SupercriticalPerk.class);
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.m_41619_()) {
            return;
        }
        if (!stack.m_204117_(TinkerTags.Items.MODIFIABLE)) {
            return;
        }
        ToolStack tool;
        // Any Throwable while reading the stack as a tool leaves the tooltip untouched instead of
        // breaking tooltip rendering.
        try {
             tool = ToolStack.from(stack);
        } catch (Throwable t) {
            return;
        }
        // Level 0 means the tool lacks the growable modifier, so its tooltip is left as the other
        // listeners built it.
        if (tool.getModifierLevel(ConstValues.GROWABLE_ID) == 0) {
            return;
        }

        if (Screen.m_96639_()){
            List<Component> toolTips = event.getToolTip();
            Component name = toolTips.get(0);
            toolTips.clear();
            toolTips.add(name);

            ToolDataNBT toolData = tool.getPersistentData();

            int ascendCount = ToolNbtCommons.getAscensionCount(toolData);
            if (ascendCount > 0) {
                MutableComponent tipAscendCount = Component.m_237115_("tooltip.tinkersgrowingaddon.ascend");
                tipAscendCount.m_130946_(Integer.toString(ascendCount)).m_130938_(
                        style -> style.m_178520_(0xFFFF00FF)
                );
                toolTips.add(tipAscendCount);
            }

            int toolLevel = ToolNbtCommons.getToolLevel(toolData);
            int penaltyLevel = ToolNbtCommons.getPenaltyLevel(toolData);
            MutableComponent tipLevel = Component.m_237115_("tooltip.tinkersgrowingaddon.level");
            tipLevel.m_130946_(Integer.toString(toolLevel)).m_130938_(
                    style -> style.m_178520_(0xFF00FF00)
            );
            if (penaltyLevel > 0) {
                // For level 12 with penalty 3, this line shows the level text, then 12 followed by
                // (-3).
                tipLevel.m_7220_(makeColorLiteral(" (-" + penaltyLevel + ")", 0xFF4000));
            }
            toolTips.add(tipLevel);

            // The cap is compared against the effective level. With level 12, penalty 3 and max
            // 10, 9 < 10, so the XP progress line is shown instead of the max-level note.
            if (toolLevel - penaltyLevel >= GrowthLogic.getMaxLevel(toolData)) {
                toolTips.add(
                        Component.m_237115_("gui.tinkersgrowingaddon.tooltip.max_level").m_130940_(ChatFormatting.GOLD)
                );
            } else {
                int currentXp = ToolNbtCommons.getXp(toolData);
                int nextLevelXp = GrowthNeedXp.nextNeed(tool);
                toolTips.add(
                        Component.m_237113_("XP: " + currentXp + " / " + nextLevelXp)
                );
            }

            // 暴击相关信息的显示
            CRIT.addInventoryTooltip(tool, event.getEntity(), toolTips);

            // The "0.##" pattern drops trailing zeros and keeps at most two decimals: 1.0 prints
            // as x1, 1.5 as x1.5 and 1.256 as x1.26.
            float xpRatio = GrowthLogic.calcXpFactor(tool, event.getEntity());
            MutableComponent tipXpMulti = Component.m_237115_("tooltip.tinkersgrowingaddon.xp_factor");
            tipXpMulti.m_7220_(Component.m_237113_(
                    "x" + new DecimalFormat("0.##").format(xpRatio)
            ));
            tipXpMulti.m_130938_(
                    t -> t.m_178520_(0x6080FF)
            );
            toolTips.add(tipXpMulti);
            toolTips.add(Component.m_237113_(""));

            for (IHasInventoryTooltip worker : PerkRegistry.getEventWorkers(IHasInventoryTooltip.class)) {
                worker.addInventoryTooltip(tool, event.getEntity(), toolTips);
            }
        } else if (!Screen.m_96638_() && !Screen.m_96637_()) {
            List<Component> toolTips = event.getToolTip();
            int insertPos = 0;
            // The hint goes after the last line containing "Shift" seen before the first line
            // containing "Ctrl", or right after that Ctrl line. For [name, Shift hint, Ctrl hint,
            // stats] it lands at index 3. With neither word present, insertPos stays 0 and the
            // hint goes above the item name. The match is on literal English text.
            for (int i = 0; i < toolTips.size(); i++) {
                String tipStr = toolTips.get(i).getString();
                if (tipStr.contains("Shift")) {
                    insertPos = i + 1;
                }
                if (tipStr.contains("Ctrl")) {
                    insertPos = i + 1;
                    break;
                }
            }
            Component tip = Component.m_237110_("tooltip.tinkersgrowingaddon.hold_alt_growth", makeColorLiteral("Alt", 0x00FF00).m_130940_(ChatFormatting.ITALIC));
            toolTips.add(insertPos, tip);
        }
    }

    private static MutableComponent makeColorLiteral(String str, int color) {
        return Component.m_237113_(str).m_130938_(
                t -> t.m_131148_(TextColor.m_131266_(color))
        );
    }
}
