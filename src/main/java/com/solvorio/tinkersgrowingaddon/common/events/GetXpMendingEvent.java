/*
 * When a player picks up an XP orb, this spends the orb's value on repairing one randomly chosen
 * tool. The tool must be unbroken, damaged and carry the mending perk, and each XP point repairs
 * two damage. The orb's value is reduced by what was spent. If nothing remains, m_146870_ is
 * called on the orb and the pickup event is cancelled.
 */
package com.solvorio.tinkersgrowingaddon.common.events;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import slimeknights.tconstruct.library.tools.helper.ToolDamageUtil;
import slimeknights.tconstruct.library.tools.item.IModifiable;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

@Mod.EventBusSubscriber(modid = "tinkersgrowingaddon")
public class GetXpMendingEvent {

    @SubscribeEvent
    public static void onXpPickup(PlayerXpEvent.PickupXp event) {
        Player player = event.getEntity();
        ExperienceOrb orb = event.getOrb();
        // Orbs reporting a value of 0 are ignored.
        if (player == null || orb == null || orb.m_20801_() == 0) return;

        // 收集所有有mending的工具
        List<ToolStack> candidates = new ArrayList<>();

        for (ItemStack stack : player.m_20158_()) {   // 玩家手持与装备栏
            if (stack.m_41619_() || !(stack.m_41720_() instanceof IModifiable )) continue;
            ToolStack tool = ToolStack.from(stack);
            // Requiring damage above 0 guarantees that currentDamage below is at least 1.
            if (!tool.isBroken() && tool.getDamage() > 0 && ToolNbtPerks.getPerkLevel(tool, PerkRegistry.MENDING)>0) {
                candidates.add(tool);
            }
        }

        // This return also keeps the random bound below at 1 or more.
        if (candidates.isEmpty()) return;

        // 随机选择一个工具
        ToolStack selectedTool = candidates.get(player.m_217043_().m_188503_(candidates.size()));

        int xpValue = orb.m_20801_();                     // 球内经验值

        // 1 单位经验 修复 2 损伤值
        int repairAmount = xpValue * 2;
        //当前缺失修复量
        int currentDamage = selectedTool.getDamage();
        //修复量不超过缺失值时全部用于修复
        if (repairAmount <= currentDamage) {
            // For example, a 3 XP orb on a tool with 10 damage repairs 6 and is fully used.
            ToolDamageUtil.repair(selectedTool, repairAmount);
            orb.f_20770_ = 0;
        } else {
            // 用一部分修复，球内经验随之减少
            ToolDamageUtil.repair(selectedTool, currentDamage);
            //当前修复“损伤”消耗的经验点数 = 当前工具缺失的修复量 / 转换率(为2，即1单位经验 = 2伤害)
            // With an odd currentDamage, integer division rounds down, e.g. 7 damage costs 3 xp.
            orb.f_20770_ -= currentDamage / 2;
        }
        //球内经验归为0，移除
        if (orb.m_20801_() <= 0) {
            // If value remains, for example 5 XP against 8 damage leaves 5 − 4 = 1, the event is
            // not cancelled and the reduced orb continues.
            orb.m_146870_();
            event.setCanceled(true); // 阻止原版直接加经验
        }
    }
}
