/*
 * When a player deals damage, gives XP to the held Tinkers tool if that tool has the growable
 * modifier, via GrowthLogic.gainXp.
 */
package com.solvorio.tinkersgrowingaddon.common.events;

import com.solvorio.tinkersgrowingaddon.common.constants.ConstValues;
import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthLogic;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public class DamageDealtXpEvent {

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        // Returns when the flag read from the hurt entity's level is set, or when the source's
        // m_7639_ entity is not a player.
        if (event.getEntity().m_9236_().f_46443_ || ! (event.getSource().m_7639_() instanceof Player player)) {
            return;
        }

        // This is a reference comparison against the player found above.
        if (event.getSource().m_7640_() != player) { //判断攻击是否为玩家直接造成的
            return;
        }

        // An empty stack is skipped before ToolStack.from is called on it.
        ItemStack heldItem = player.m_21205_();
        if (heldItem.m_41619_()) return;

        ToolStack tool = ToolStack.from(heldItem);

        if (tool.getModifierLevel(ConstValues.GROWABLE_ID) > 0) {
            // The cast truncates, so 3.7 damage gives 3 XP and any hit under 1 gives 0.
            GrowthLogic.gainXp(tool, (int) event.getAmount(), event.getEntity());
        }
    }
}
