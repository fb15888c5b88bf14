/*
 * When a living entity is hurt, gives XP to every Tinkers stack returned by m_6168_ that has the
 * growable modifier, using the damage amount before other handlers change it.
 */
package com.solvorio.tinkersgrowingaddon.common.events;

import com.solvorio.tinkersgrowingaddon.common.constants.ConstValues;
import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthLogic;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import slimeknights.tconstruct.library.tools.item.ITinkerStationDisplay;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

@Mod.EventBusSubscriber(modid = "tinkersgrowingaddon")
public class DamageTakenXpEvent {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();

        // Returns early when the flag read from the entity's level is set.
        if (entity.m_9236_().f_46443_) return;

        float rawDamage = event.getAmount();
        // Zero and negative amounts stop here. A value like 0.5 still passes but casts to 0 XP.
        if (rawDamage <= 0) return;

        // Only stacks whose item implements ITinkerStationDisplay are converted to a ToolStack.
        for (ItemStack stack : entity.m_6168_()) {
            if (stack.m_41619_() || !(stack.m_41720_() instanceof ITinkerStationDisplay)) continue;

            ToolStack tool = ToolStack.from(stack);

            if (tool.getModifierLevel(ConstValues.GROWABLE_ID)>0) {
                // Each qualifying stack gets the full truncated amount, so 4.9 damage with two
                // growable pieces gives 4 XP to each.
                GrowthLogic.gainXp(tool, (int) rawDamage, event.getEntity());
            }
        }
    }
}
