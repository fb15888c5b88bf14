/*
 * Applies a player's requested perk levels to the tool in a slot of the open perk bench menu.
 * Every requested level is checked and set on a copy. The copy is rejected if any perk point type
 * is left with a negative remainder. Otherwise, lowering any perk adds a penalty for the menu's
 * point type, every IApplyWork worker runs, the stats are rebuilt, and the copy replaces the slot
 * contents.
 */
package com.solvorio.tinkersgrowingaddon.network.logic;

import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthLogic;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IApplyWork;
import com.solvorio.tinkersgrowingaddon.content.menu.AbstractPerkbenchMenu;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public class PerkServerLogic {
    public static void applyPerkChanges(ServerPlayer player, int slotIndex, Map<String, Integer> targetPerkLevels) {
        if (player.f_36096_ instanceof AbstractPerkbenchMenu menu) {
            if (slotIndex < 0 || slotIndex >= menu.f_38839_.size() || targetPerkLevels == null) return;
            ItemStack stack = menu.m_38853_(slotIndex).m_7993_();
            if (stack.m_41619_()) return;

            // 在模拟物品上进行变更
            ItemStack simuStack = stack.m_41777_();
            ToolStack simuTool = ToolStack.from(simuStack);

            Map<PerkBase, Integer> setter = new HashMap<>();
            boolean needRefund = false;
            // One unknown perk id, null level or negative level refuses the whole request before
            // anything is written. An empty map skips this loop and is still reported as an
            // applied change.
            for (Map.Entry<String, Integer> entry : targetPerkLevels.entrySet()) {
                PerkBase perk = entry.getKey() == null ? null : PerkRegistry.getFromId(entry.getKey());
                Integer requestedLevel = entry.getValue();
                if (perk == null || requestedLevel == null || requestedLevel < 0) {
                    player.m_213846_(Component.m_237113_("§c[error] denied change!"));
                    menu.m_38946_();
                    return;
                }
                int beforeLevel = ToolNbtPerks.getPerkLevel(simuTool, perk);
                int targetLevel = requestedLevel;
                // Lowering any perk, for example from level 3 to 1, marks the request as a refund.
                // Raising a level or keeping it the same does not.
                if (beforeLevel > targetLevel) {
                    needRefund = true;
                }
                setter.put(perk, targetLevel);
            }
            // All the levels are written together, so the point check below sees the combined cost
            // of the whole request rather than one perk at a time.
            ToolNbtPerks.setPerkLevel(simuTool, setter);
            // reject if any point type is overspent
            for (PerkPointType type : PerkPointType.values()) {
                if (PerkDataManager.getRemainPoint(simuTool, type) < 0) {
                    player.m_213846_(Component.m_237113_("§c[error] denied change!"));
                    menu.m_38946_();
                    return;
                }
            }
            if (needRefund) {
                // The penalty is charged against the point type the menu is using, once per
                // request, however many perks were lowered.
                GrowthLogic.setPenalty(simuTool, menu.usingPointType);
            }
            for (IApplyWork perk : PerkRegistry.getEventWorkers(IApplyWork.class)) {
                perk.onApply(simuTool, player);
            }
            // Stats are rebuilt after the workers run, so any changes the workers make to the copy
            // are included before it goes back into the slot.
            simuTool.rebuildStats();
            menu.m_38853_(slotIndex).m_5852_(simuStack);
            player.m_213846_(Component.m_237113_("§a[system] change applied!"));
            menu.m_38946_();

        }
    }
}
