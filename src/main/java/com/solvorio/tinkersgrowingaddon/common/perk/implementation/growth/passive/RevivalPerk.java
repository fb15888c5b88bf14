/*
 * Keeps a per-tool stack count under COUNT_KEY in the compound that ToolNbtFullBreak stores, and
 * turns it into an XP multiplier. onFullBreak adds stacks to the supplied carrier compound,
 * picking the amount from the lowest tier among the tool's repairable materials and capping it at
 * getStackLimit. calcXpMult and addInventoryTooltip read the count back through getStack, and both
 * give nothing while the perk is unlearned. The perk has a single level costing 15 points, and the
 * specialized flag from PerkDataManager decides which cap applies.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.passive;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtFullBreak;
import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IFullBreakWork;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IHasInventoryTooltip;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.IXPFactor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.materials.IMaterialRegistry;
import slimeknights.tconstruct.library.materials.MaterialRegistry;
import slimeknights.tconstruct.library.materials.stats.MaterialStatsId;
import slimeknights.tconstruct.library.tools.definition.module.material.ToolMaterialHook;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.MaterialNBT;

public class RevivalPerk extends GrowthPerk implements IXPFactor, IFullBreakWork, IHasInventoryTooltip  {
	private static final String COUNT_KEY = "revival_count";

	/**
	 * Cap on the stored count: 19900 when the tool has the passive specialization, otherwise 4900.
	 */
	private static int getStackLimit(IToolContext tool) {
		return PerkDataManager.getHasPassiveSpecialized(tool) ? 19900 : 4900;
	}


	public RevivalPerk() {
		super("revival", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/revival.png"), GrowthType.PASSIVE,5);
	}

	@Override
	public String getLocaledName( String locale) {
		return switch(locale) {
			case "en_us" -> "Revival";
			case "ja_jp" -> "回生";
			default -> null;
		};
	}

	@Override
	public String getLocaleDescription( String locale) {
		return switch(locale) {
			case "en_us" -> """
					Gain stacks based on the lowest tier among repairable materials when broken after its durability has been fully restored.
					Each stack grants a 1%% XP multiplier bonus.
					Tier -> Stacks Gained: 1 -> 1, 2 -> 3, 3 -> 6, 4+ -> 25
					Stack Limit: 4900""";
			case "ja_jp" -> """
					耐久値が完全に回復した後に破損させると、修理可能な素材の中で最低ティアの素材のティア値に応じてスタックを得ます。
					スタック毎に1%%の経験値倍率ボーナスを得ます。
					ティア->獲得スタック： 1 -> 1, 2 -> 3, 3 -> 6, 4+ -> 25
					スタック上限 : 4900""";
			default -> null;
		};
	}

	@Override
	public String getLocalePreview( String locale) {
		return null;
	}

	@Override
	public String getLocaleSpecializedText( String locale) {
		return switch(locale) {
			case "en_us" -> "The stack limit is increased to 19900.";
			case "ja_jp" -> "スタック上限が19900になります。";
			default -> null;
		};
	}

	@Override
	public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
		return enableTypePreview(currentTool,previewTool);
	}


	@Override
	public int getMaxLevel(IToolContext tool) {
		return 1;
	}

	@Override
	public int getPointCost(IToolContext tool, int fromLevel) {
		return  15 ;
	}


	/**
	 * Reads the count from the full-break compound fetched fresh from the tool, so it reflects
	 * whatever onFullBreak or setStack last stored there.
	 */
	public int getStack(IToolContext tool) {
		return ToolNbtFullBreak.getFullBreakInfo(tool).m_128451_(COUNT_KEY);
	}

	/**
	 * Fetches the compound, writes the new count into it and stores it back through
	 * setFullBreakInfo.
	 */
	public void setStack(IToolStackView tool,int value) {
		CompoundTag info = ToolNbtFullBreak.getFullBreakInfo(tool);
		info.m_128405_(COUNT_KEY,value);
		ToolNbtFullBreak.setFullBreakInfo(tool, info);
	}

	@Override
	public float calcXpMult(IToolStackView tool, @Nullable LivingEntity player) {
		// A stored count stays on the tool when the perk level is 0, but it then has no effect.
		if(getPerkLevel(tool)==0) return 1.0F;
		// Each stack adds 0.01; for example, 250 stacks give 1 + 250 * 0.01 = 3.5.
		return 1.0F + getStack(tool) * 0.01F;
	}

	@Override
	public void onFullBreak(IToolStackView tool,LivingEntity player,CompoundTag carrier) {
		if(ToolNbtPerks.getPerkLevel(tool,this)>0) {
			// Works on the carrier compound handed in by the caller rather than reading through
			// getStack, so the updated count must be kept by that caller.
			int count = carrier.m_128451_(COUNT_KEY);
			int limit = getStackLimit(tool);

			// Returns at the cap without scanning materials or writing anything.
			if(count>= limit) return;

			IMaterialRegistry registry = MaterialRegistry.getInstance();

			int minTier = Integer.MAX_VALUE;
			MaterialNBT materials =tool.getMaterials();
			List<MaterialStatsId> statTypes = ToolMaterialHook.stats(tool.getDefinition());
			// Index i pairs each stat type of the tool definition with the material in the same
			// slot, so both lists are expected to line up.
			for(int i = 0;i< statTypes.size();i++) {
				// Only materials whose stat type can repair affect the tier; if none can, minTier
				// stays at Integer.MAX_VALUE and falls to the 25-stack default.
				if (registry.getStatType(statTypes.get(i)).canRepair()) {
					int tier=materials.get(i).get().getTier();
					minTier=Math.min(minTier,tier);
				}
			}

			int adder;
			// Tier 1 gives 1 stack, 2 gives 3, 3 gives 6, and any other value, including 4 or
			// higher, gives 25.
			adder = switch (minTier) {
				case 1 -> 1;
				case 2 -> 3;
				case 3 -> 6;
				default -> 25;
			};

			// Clamped to the cap, so the last gain can be partial: 4898 + 25 becomes 4900, and
			// 4890 + 6 becomes 4896.
			count = Math.min(count+adder,limit);
			carrier.m_128405_(COUNT_KEY,count);


		}
	}

	@Override
	public void addInventoryTooltip(IToolStackView tool, LivingEntity player, List<Component> tooltip) {
		if(ToolNbtPerks.getPerkLevel(tool,this)>0) {
			int count = getStack(tool);
			// Appends the count to the perk's display name and shows the line in dark purple.
			tooltip.add(getDisplayName().m_130946_("'s stack: " + count).m_130940_(ChatFormatting.DARK_PURPLE));
		}
	}

	@Override
	public int getTooltipPriority() {
		return -1;
	}
}
