/*
 * Implements an idle growth perk that raises the Auto Growing base value using the summed Growable
 * modifier levels of the tools a player carries. onIntervalTrigger fires every 6 ticks, but it
 * rescans the inventory only after 6000 world-time units have passed since the last scan. It
 * writes the total and the scan time into the player's persistent data. getBonusAutoGrowing then
 * reads that cached total and multiplies it by this tool's perk level, so its result reflects the
 * latest scan rather than the live inventory. Both keys live on the player, so every tool with
 * this perk held by the same player shares one cache and one throttle.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.implementation.growth.idle;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtCommons;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkDataManager;
import com.solvorio.tinkersgrowingaddon.common.perk.api.abst.GrowthPerk;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.GrowthType;
import com.solvorio.tinkersgrowingaddon.common.perk.api.inte.ITickIntervalWork;
import com.solvorio.tinkersgrowingaddon.registry.ModModifiers;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.tools.item.IModifiable;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public class SymbiosisPerk extends GrowthPerk implements ITickIntervalWork {
    // Save the total level calculated from coexistence in the player
    private static final String CACHE_KEY = "tinkersgrowingaddon:symbosis_total_level";
    // Timestamp of the last execution time saved in player data
    private static final String TIMESTAMP_KEY = "tinkersgrowingaddon:symbosis_last_calc_time";

    public SymbiosisPerk() {
        super("symbiosis", ResourceLocation.fromNamespaceAndPath("tinkersgrowingaddon", "textures/perk/symbiosis.png"), GrowthType.IDLE, 1);
    }

    @Override
    public String getLocaledName(String locale) {
        // Locales other than en_us and ja_jp yield null, and the other text getters in these perks
        // follow the same pattern.
        return switch (locale) {
            case "en_us" -> "Symbiosis";
            case "ja_jp" -> "共生";
            default -> null;
        };
    }

    @Override
    public String getLocaleDescription(String locale) {
        return switch (locale) {
            case "en_us" -> "Increases the base value of Auto Growing based on the total level of Growable modifiers (Coexistence) on tools in your inventory.";
            case "ja_jp" -> "インベントリ内ツールの成長モディファイアのレベル合計（成長共生）に応じて、自動成長の基礎値を増加します。";
            default -> null;
        };
    }
    @Override
    public String getLocalePreview(String locale) {
        return switch (locale) {
            case "en_us" -> "Increase per level: %s";
            case "ja_jp" -> "レベル毎増加量: %s";
            default -> null;
        };
    }
    @Override
    public String getLocaleSpecializedText(String locale) {
        return switch (locale) {
            case "en_us" -> "Further increases the base value by this tool's level.";
            case "ja_jp" -> "自動成長の基礎値を更にこのツールのレベルだけ増加します。";
            default -> null;
        };
    }

    @Override
    public MutableComponent getPreview(IToolStackView currentTool, IToolStackView previewTool) {
        int currentLevel = this.getPerkLevel(currentTool);
        int previewLevel = this.getPerkLevel(previewTool);
        // The identity function makes the previewed increase per level equal to the perk level
        // itself, which matches the totalLevel * perkLevel product in getBonusAutoGrowing.
        String preview = makePreviewStringPlain(l -> l, currentLevel, previewLevel);
        return Component.m_237110_(this.getPreviewKey(), preview);
    }

    @Override
    public int getMaxLevel(IToolContext tool) {
        return 20;
    }

    @Override
    public int getPointCost(IToolContext tool, int fromLevel) {
        // Every level costs a flat 3 points whatever fromLevel is, so reaching the cap of 20 costs
        // 60 points in all.
        return 3;
    }

    @Override
    public int getIntervalTick(IToolStackView tool) {
        // The trigger fires often, but the timestamp check in onIntervalTrigger throttles the
        // actual inventory scan.
        return 6;
    }
    @Override
    public void onIntervalTrigger(int perkLevel, IToolStackView tool, @Nullable LivingEntity entity) {
        // Only players hold the cache, so any other entity, including null, returns here and
        // leaves the stored data untouched.
        if (!(entity instanceof Player player)) return;
        CompoundTag playerData = player.getPersistentData();

        long currentTime = player.m_9236_().m_46467_();

        // prevent over calculate on inventory
        long lastCalcTime = playerData.m_128454_(TIMESTAMP_KEY);
        // The timestamp is shared through the player, so within 6000 units of the last scan every
        // tool's trigger returns early. For example, a scan at time 12000 blocks any rescan until
        // 18000.
        if (currentTime - lastCalcTime < 6000L)
            return;

        // calculate total level of growable modifier on player inventory
        int totalLevel = 0;
        Inventory inventory = player.m_150109_();
        // Walks every slot index the inventory reports, so the tool that triggered this scan also
        // counts if it carries Growable.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_41619_())
                continue;
            // Only IModifiable items are turned into a ToolStack, so other items are skipped
            // before ToolStack.from is called.
            if (!(stack.m_41720_() instanceof IModifiable))
                continue;

            ToolStack inventoryTool = ToolStack.from(stack);
            // Broken tools add nothing to the total, even if they carry Growable.
            if (inventoryTool.isBroken())
                continue;

            int level = inventoryTool.getModifierLevel(ModModifiers.GROWABLE.get());
            totalLevel += level;
        }

        // Save updated calculation results and times in player data
        playerData.m_128405_(CACHE_KEY, totalLevel);
        // Recording currentTime here restarts the 6000-unit window checked above.
        playerData.m_128356_(TIMESTAMP_KEY, currentTime);
    }

    public int getBonusAutoGrowing(IToolStackView tool, @Nullable LivingEntity entity) {
        if (entity == null)
            return 0;

        // Reads the total cached by onIntervalTrigger, which is only as fresh as the last scan.
        // Only players ever have this value written.
        int totalLevel = entity.getPersistentData().m_128451_(CACHE_KEY);

        // Example: a cached total of 5 with perk level 3 gives a bonus of 15.
        int bonus = totalLevel * getPerkLevel(tool);

        // A tool with idle specialization adds its own tool level on top, so the same case on a
        // level 4 tool returns 19.
        if (PerkDataManager.getHasIdleSpecialized(tool))
            bonus += ToolNbtCommons.getToolLevel(tool);

        return bonus;
    }
}
