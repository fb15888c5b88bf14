/*
 * Defines a special perk that gathers stacks when the tool breaks after full restoration and turns
 * them into a STATUS bonus factor. The stacks are kept under one key inside the tool's full-break
 * NBT compound. onFullBreak adds to a carrier tag that its caller passes in, while getStack and
 * setStack read and write the tool's own full-break tag through ToolNbtFullBreak. calcBonusFactor
 * turns the stored stacks into the bonus, and the inventory tooltip shows the current count.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.status.special;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtFullBreak;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.SpecialPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IFullBreakWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IHasInventoryTooltip;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IStatusBonusFactor;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public class SupercompensationPerk extends SpecialPerk implements IStatusBonusFactor, IFullBreakWork, IHasInventoryTooltip {

    /**
     * Upper bound on stored stacks. The description text also shows this value, so a change here
     * changes both.
     */
    private static final int stackLimit = 200_000;
    /**
     * Key of the stack count inside the full-break compound; getStack, setStack and onFullBreak
     * all use it.
     */
    private static final String STACK_KEY = "supercompensation_count";

    public SupercompensationPerk() {
        super("supercompensation", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/supercompensation.png"), 76, 116);
    }

    @Override
    public String getLocaledName(String locale) {
        return switch (locale) {
            case "en_us" -> "Supercompensation";
            case "ja_jp" -> "超回復";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Gain stacks equal to the tool's maximum durability when broken after its durability has been fully restored.\n" +
                    "Grants a 0.5%% bonus to STATUS perks per 1000 stacks.\n" +
                    "Stack Limit: " + stackLimit;
            case "ja_jp" -> "耐久値が完全に回復した後に破損させるとツールの最大耐久値に等しいスタックを得ます。\n" +
                    "1000スタック毎にSTATUSパークが0.5%%強化されます。\n" +
                    "スタック上限 : " + stackLimit;
            default -> null;
        };
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel){
        return 15;
    }

    public int getStack(IToolContext tool) {
        CompoundTag fullbreakTag = ToolNbtFullBreak.getFullBreakInfo(tool);
        return fullbreakTag.m_128451_(STACK_KEY);
    }

    /**
     * Writes the count into the full-break compound, then passes the compound back to
     * setFullBreakInfo so the value is stored on the tool.
     */
    public void setStack(IToolStackView tool, int value) {
        CompoundTag fullbreakTag = ToolNbtFullBreak.getFullBreakInfo(tool);
        fullbreakTag.m_128405_(STACK_KEY, value);
        ToolNbtFullBreak.setFullBreakInfo(tool, fullbreakTag);
    }

    /**
     * Acts only when the tool has this perk. It adds the tool's durability stat to the count in
     * carrier, capped at stackLimit, and writes nothing once the cap is reached. Example: 199,500
     * stacks and durability 1,000 give 200,500, which is cut to 200,000. The method updates
     * carrier only and never writes the tool's own tag.
     */
    @Override
    public void onFullBreak(IToolStackView tool, LivingEntity player, CompoundTag carrier) {
        if (ToolNbtPerks.getPerkLevel(tool, this) > 0) {
            int count = carrier.m_128451_(STACK_KEY);
            if (count < stackLimit) {
                // Uses the maximum durability stat, not the durability left, as the description
                // states, and truncates it to an int.
                int durability = tool.getStats().get(ToolStats.DURABILITY).intValue();
                count += durability;
                count = Math.min(count, stackLimit);
                carrier.m_128405_(STACK_KEY, count);
            }
        }
    }

    /**
     * Integer division means only full thousands count: 2,999 stacks give 0.01. The cap of 200,000
     * gives at most 1.0. Like Equilibrium, this returns the added part only.
     */
    @Override
    public float calcBonusFactor(int perkLevel, IToolContext tool, FloatToolStat target) {
        return 0.005f * (getStack(tool)/1000);
    }

    @Override
    public void addInventoryTooltip(IToolStackView tool, LivingEntity player, List<Component> tooltip) {
        // Adds nothing for tools without the perk; otherwise it appends the stack count to the
        // perk's display name in dark green.
        if (ToolNbtPerks.getPerkLevel(tool, this) > 0) {
            int count = getStack(tool);
            tooltip.add(this.getDisplayName().m_130946_("'s stack: " + count).m_130940_(ChatFormatting.DARK_GREEN));
        }
    }

    /**
     * Negative priority, so this tooltip comes after the perks with the default priority 0.
     */
    @Override
    public int getTooltipPriority() { return -1; }

}
