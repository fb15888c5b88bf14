/*
 * Defines a growth perk that raises a tool's XP multiplier while its tank holds a fluid known as a
 * melting fuel, and drains that fluid whenever XP is gained. calcXpMult and onPlayerGainXp run the
 * same checks in the same order: perk level, tank contents, then fuel lookup. Either method stops
 * early when any check fails, so a tool without a usable fuel gets neither a bonus nor a drain.
 * calcConsumeRate is shared by the drain and the tooltip preview, so both report the same cost per
 * base XP.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.active;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IGainXpWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IXPFactor;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fluids.FluidStack;

import slimeknights.tconstruct.library.recipe.fuel.MeltingFuel;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuelLookup;
import slimeknights.tconstruct.library.tools.capability.fluid.ToolTankHelper;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class OverheatPerk extends GrowthPerk implements IXPFactor, IGainXpWork {

    /**
     * Multiplier slope per fuel rate unit, 0.5 per perk level, used by calcXpMult and by the
     * preview text.
     */
    private static final Function<Integer, Float> factor = (l) -> 0.5f * l;

    /**
     * Fluid cost per base XP: 0 at level 0, otherwise 5.2 minus 0.2 per level, so 5.0 at level 1
     * and 1.2 at level 20. A specialized tool pays a quarter of that, for example 1.2 × 0.25 =
     * 0.3.
     */
    private final float calcConsumeRate(IToolContext tool){
        int level = ToolNbtPerks.getPerkLevel(tool, this);
        float rate = level == 0 ? 0 : 5.2f - 0.2f*level;
        if(PerkDataManager.getHasActiveSpecialized(tool)) rate *= 0.25;
        return rate;
    }

    /**
     * One shared tank accessor, used both to read the fuel and to write back what is left.
     */
    private static final ToolTankHelper helper = ToolTankHelper.TANK_HELPER;

    public OverheatPerk(){
        super("overheat", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/overheat.png"), GrowthType.ACTIVE, 3);
    }

    /**
     * Any locale other than the two listed yields null, and the same holds for the other locale
     * methods below.
     */
    @Override public String getLocaledName(String locale){
        return switch(locale){
            case "ja_jp" -> "オーバーヒート";
            case "en_us" -> "Overheat";
            default -> null;
        };
    }

    @Override public String getLocaleDescription(String locale){
        return switch(locale){
            case "ja_jp" -> "ツールに液体燃料が入っているならば、その温度に応じて経験値倍率を得ます。\n経験値獲得時に燃料を消費します。";
            case "en_us" -> "When the tool contains liquid fuel, gain an XP multiplier by temperature.\nFuel is consumed when you get XP.";
            default -> null;
        };
    }

    @Override public String getLocalePreview(String locale){
        return switch(locale){
            case "ja_jp" -> "燃料の温度1000°C毎の経験値倍率: %s\n基礎1XPあたりの消費量: %s";
            case "en_us" -> "XP multiplier per 1000°C: %s\nFuel Cost per 1 Base XP: %s";
            default -> null;
        };
    }

    @Override public String getLocaleSpecializedText(String locale){
        return switch(locale){
            case "ja_jp" -> "燃料消費量が4分の1になります。";
            case "en_us" -> "Fuel consumption is reduced to a quarter.";
            default -> null;
        };
    }

    /**
     * The second line shows the current cost in mB and adds an arrow to the previewed cost only
     * when the two differ, for example "1.4mB -> 1.2mB" when going from level 19 to level 20.
     */
    @Override public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool){
        int currentLevel = this.getPerkLevel(currentTool);
        int previewLevel = this.getPerkLevel(previewTool);
        String preview1 = makePreviewStringAddMult(factor, currentLevel, previewLevel);
        float currentRate = calcConsumeRate(currentTool);
        float previewRate = calcConsumeRate(previewTool);
        StringBuilder sb = new StringBuilder();
        sb.append(PREVIEW_FORMAT.format(currentRate)).append("mB");
        if(currentRate != previewRate){
            sb.append(" -> ").append(PREVIEW_FORMAT.format(previewRate)).append("mB");
        }
        String preview2 = sb.toString();
        return Component.m_237110_(this.getPreviewKey(), preview1, preview2);
    }

    @Override public int getMaxLevel(IToolContext tool){
        return 20;
    }

    /**
     * Flat cost of 5 points for every level up to the cap of 20.
     */
    @Override public int getPointCost(IToolContext tool, int fromLevel){
        return 5;
    }

    /**
     * Returns 1 (no change) when the level is zero, the tank is empty or the fluid is not a fuel.
     * Otherwise the multiplier is 1 + 0.5 × level × rate / 10; for example, level 4 with a fuel
     * rate of 10 gives 1 + 2 × 10 / 10 = 3.
     */
    @Override public float calcXpMult(IToolStackView tool, @Nullable LivingEntity player){
        int perkLevel = this.getPerkLevel(tool);
        if(perkLevel == 0) return 1;
        FluidStack fluid = helper.getFluid(tool);
        if(fluid.isEmpty()) return 1;
        MeltingFuel fuel = MeltingFuelLookup.findFuel(fluid.getFluid());
        if(fuel == null) return 1;
        return 1 + factor.apply(perkLevel) * fuel.getRate() / 10;
    }

    /**
     * Skips the drain under the same conditions where calcXpMult gives no bonus, so fuel is only
     * spent while it is boosting XP.
     */
    @Override public void onPlayerGainXp(IToolStackView tool, LivingEntity player, int baseXp){
        if(ToolNbtPerks.getPerkLevel(tool, this) == 0) return;
        FluidStack fluid = helper.getFluid(tool);
        if(fluid.isEmpty()) return;
        MeltingFuel fuel = MeltingFuelLookup.findFuel(fluid.getFluid());
        if(fuel == null) return;

        // For example, 3 base XP at a rate of 1.2 gives 3.6, so 3 mB are always taken and a fourth
        // is taken with a 0.6 chance.
        float exactConsumption = baseXp * calcConsumeRate(tool);
        int consume = (int)exactConsumption;
        // the fractional remainder is consumed with matching probability
        float fractionalPart = exactConsumption - consume;
        if(player.m_217043_().m_188501_() < fractionalPart) consume++;
        // Zero or negative base XP, or a level-0 rate, leaves the tank untouched.
        if(consume <= 0) return;

        // A cost larger than what is left empties the tank instead of shrinking the amount below
        // zero.
        if(consume > fluid.getAmount()){
            helper.setFluid(tool, FluidStack.EMPTY);
        } else {
            fluid.shrink(consume);
            helper.setFluid(tool, fluid);
        }
    }

}
