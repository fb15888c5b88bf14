/*
 * Handles a player's request to ascend the tool in a slot of the open AscensionAltarMenu. It
 * checks the request, then builds an ascender core item that records the tool item, the next
 * ascension level, the chosen souls, and the carried-over Revival and Super Compensation stacks.
 * It then marks a copy of the tool as ascended and puts the copy back in the slot. All the work
 * happens on the copy, so a rejected request leaves the slot unchanged.
 */
package com.solvorio.tinkersgrowingaddon.network.logic;

import com.solvorio.tinkersgrowingaddon.common.nbt.ItemNbtAscend;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.GiftedPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.implementation.ascension.PastLifePerk;
import com.solvorio.tinkersgrowingaddon.content.menu.AscensionAltarMenu;
import com.solvorio.tinkersgrowingaddon.registry.ModItems;
import com.solvorio.tinkersgrowingaddon.registry.ModModifiers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class AscendServerLogic {

    /**
     * These perk instances are looked up once, when the class is initialised, and reused on every
     * request.
     */
    private static final PastLifePerk PAST_LIFE = PerkRegistry.getFromClass(PastLifePerk.class);
    private static final GiftedPerk GIFTED = PerkRegistry.getFromClass(GiftedPerk.class);

    public static void applyAscension(ServerPlayer player, int slotIndex, List<ItemNbtAscend.MaterialStatPair> carrySouls) {
        if (player.f_36096_ instanceof AscensionAltarMenu menu) {
            // An out-of-range slot or a null soul list is dropped silently, without any message to
            // the player.
            if (slotIndex < 0 || slotIndex >= menu.f_38839_.size() || carrySouls == null) return;
            ItemStack stack = menu.m_38853_(slotIndex).m_7993_();
            if (stack.m_41619_()) return;

            ItemStack simuStack = stack.m_41777_();
            ToolStack simuTool = ToolStack.from(simuStack);

            int traitCount = PAST_LIFE.getCarryCount(simuTool);
            // The number of souls sent must equal the carry count the Past Life perk allows for
            // this tool. Any other size is refused.
            if (traitCount != carrySouls.size()) {
                player.m_213846_(Component.m_237113_("§c[error] denied change!"));
                menu.m_38946_();
                return;
            }

            ItemStack coreStack = new ItemStack(ModItems.ASCENDER_CORE.get());
            ItemNbtAscend.setCompatibleTool(coreStack, simuTool.getItem());
            int ascendCount = ToolNbtCommons.getAscensionCount(simuTool);
            // The core stores the level after this ascension, so a tool ascended twice yields a
            // level 3 core.
            ItemNbtAscend.setAscensionLevel(coreStack, ascendCount + 1);
            ItemNbtAscend.setSavedSouls(coreStack, carrySouls);

            // Carry of Revival and Super Compensation
            int carryRate = GIFTED.getCarryRate(simuTool);
            // Integer division rounds down, so 37 Revival stacks at a carry rate of 50 carry
            // 37*50/100 = 18.
            int revivalCarry = PerkRegistry.REVIVAL.getStack(simuTool) * carryRate / 100;
            int supercompensationCarry = PerkRegistry.SUPERCOMPENSATION.getStack(simuTool) * carryRate / 100;
            ItemNbtAscend.setCarryRevival(coreStack, revivalCarry);
            ItemNbtAscend.setCarrySuperCompensation(coreStack, supercompensationCarry);

            // damage to max_durability
            int maxDurability = simuTool.getStats().getInt(ToolStats.DURABILITY);
            // The damage is set from the durability stat before the Ascended modifier is added and
            // the stats are rebuilt, so it equals the current maximum and leaves no durability.
            simuTool.setDamage(maxDurability);

            simuTool.addModifier(ModModifiers.ASCENDED.getId(), 1);
            simuTool.rebuildStats();
            ToolNbtCommons.setAscended(simuTool, true);
            ItemHandlerHelper.giveItemToPlayer(player, coreStack);
            menu.m_38853_(slotIndex).m_5852_(simuStack);
            player.m_213846_(Component.m_237113_("§e[System] Your tool has been ascended..."));
            menu.m_38946_();

        }
    }
}
