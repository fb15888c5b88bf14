/*
 * Builds a Forge config spec with two sections. xp_curve holds "level:xp" milestone strings and a
 * rounding flag, and tool_factors holds "item:factor" strings. When a config built from this spec
 * loads as a server config, GrowthNeedXp.loadFromConfig is called to read the values.
 */
package com.solvorio.tinkersgrowingaddon.common.config;

import com.solvorio.tinkersgrowingaddon.common.growthlogic.GrowthNeedXp;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "tinkersgrowingaddon", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TinkersGrowingAddonConfig {

    /**
     * Shared by the static block only; every push must be matched by a pop before SPEC is built.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MILESTONES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ROUNDING;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> TOOL_FACTORS;

    static {
        BUILDER.comment("XP curve - 経験値成長曲線").push("xp_curve");

        // The validator only checks that each entry is a String, so malformed "level:xp" text is
        // not rejected here.
        MILESTONES = BUILDER.comment(
                " Input target level and xp",
                " Margin is inpainted as linear.",
                " レベルごとの目標経験値を指定できます。",
                " レベル間は直線で補間されます。",
                " Format : 'level:xp' - フォーマット : 'レベル:必要経験値'")
                .defineList("milestones", Arrays.asList(
                "1:200",
                "10:600",
                "20:2000",
                "30:8000",
                "40:30000",
                "50:110000",
                "60:350000",
                "70:1000000",
                "80:2500000",
                "90:6000000",
                "100:10000000",
                "1000:100000000"
        ), obj -> obj instanceof String);

        // Lives inside the xp_curve section because it is defined before the pop that closes it.
        ENABLE_ROUNDING = BUILDER.comment(
                " Round down experience points for clarity.",
                "必要経験値を可読性の為に丸めるか（推奨）"
        ).define("enable_rounding", true);

        BUILDER.pop();

        BUILDER.comment(" tool XP factor - ツールごとの経験値倍率")
                .push("tool_factors");

        // Each default entry's item ID contains its own colon, as in tconstruct:scythe with factor
        // 8, so an entry holds two colons.
        TOOL_FACTORS = BUILDER.comment(
                        " XP need factor for tool type. (default: x1.0)",
                        " ツールごとの必要経験値の倍率設定（指定なしのデフォルトでx1.0）",
                        " Format : 'item ID:xp factor' - フォーマット : 'アイテムID:倍率'"
                )
                .defineList("factors", Arrays.asList(
                        "tconstruct:sledge_hammer:4",
                        "tconstruct:broad_axe:3",
                        "tconstruct:scythe:8",
                        "tconstruct:excavator:3",
                        "tconstruct:longbow:2"
                ), obj -> obj instanceof String);

        BUILDER.pop();

        // Built last, so the spec includes both sections defined above.
        SPEC = BUILDER.build();
    }




    /**
     * ModConfigEvent is the base event for both loading and reloading, so this runs on either.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        final ModConfig config = event.getConfig();
        // A reference comparison skips every config that was not built from this spec.
        if (config.getSpec() == TinkersGrowingAddonConfig.SPEC) {
            // Client and common configs of this spec do nothing; only a server config triggers the
            // XP table load.
            if (config.getType() == ModConfig.Type.SERVER) {
                GrowthNeedXp.loadFromConfig();
            }
        }
    }
}
