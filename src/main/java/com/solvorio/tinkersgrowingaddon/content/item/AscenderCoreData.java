/*
 * Defines the rare ascender core item and its translations. Its tooltip reads ascension data from
 * the stack through ItemNbtAscend. At level 0 it shows a single empty line. Otherwise it shows the
 * compatible tool, the level, each saved material with its traits, and any carried revival or
 * supercompensation counts. provideLanguage adds the tooltip strings next to the item name from
 * BaseItemData. The getters hand the same keys to both the tooltip and the language output, so the
 * two stay in step.
 */
package com.solvorio.tinkersgrowingaddon.content.item;

import com.solvorio.tinkersgrowingaddon.common.nbt.ItemNbtAscend;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.content.item.api.BaseItemData;
import com.solvorio.tinkersgrowingaddon.datagen.LangProvider;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import slimeknights.tconstruct.library.client.materials.MaterialTooltipCache;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;

public class AscenderCoreData extends BaseItemData{
    /**
     * Private, so INSTANCE is the only copy. The id ascender_core also serves as its texture key.
     */
    private AscenderCoreData() {
        super("ascender_core");
    }

    @Override
    protected Item makeItem() {
        // Replaces BaseItemData's default item, adding rarity and a custom tooltip. It is built
        // when the deferred register calls makeItem.
        return new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)){
            public boolean m_5812_(ItemStack stack) {
                return true;
            }

            @Override
            public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
                super.m_7373_(pStack, pLevel, pTooltip, pFlag);

                // Level 0 counts as empty: the tooltip shows one gray line and returns before
                // reading any other stored data.
                int ascLevel = ItemNbtAscend.getAscensionLevel(pStack);

                if(ascLevel == 0){
                    pTooltip.add(Component.m_237115_(getDisplayEmptyKey()).m_130940_(ChatFormatting.GRAY));
                    return;
                }

                // The compatible tool is stored as a registry id and turned back into an Item to
                // show its description name. If the lookup gives null, that line is left out and
                // the rest still shows.
                ResourceLocation tool = ItemNbtAscend.getCompatibleTool(pStack);

                Item item = ForgeRegistries.ITEMS.getValue(tool);
                if(item != null)pTooltip.add(Component.m_237110_(getDisplayCompatibleKey(), item.m_41466_()).m_130940_(ChatFormatting.GREEN));


                pTooltip.add(Component.m_237110_(getDisplayAscensionLevelKey(),ascLevel).m_130940_(ChatFormatting.LIGHT_PURPLE));
                pTooltip.add(Component.m_237115_(getDisplayCarryTraitsKey()).m_130940_(ChatFormatting.WHITE));

                // Each saved pair becomes one line. For example, a material with two traits
                // renders as " - <material>: <trait A>, <trait B>". A pair with no traits ends
                // right after ": ", and an empty list adds no lines.
                List<ItemNbtAscend.MaterialStatPair> traitsList = ItemNbtAscend.getSavedSouls(pStack);

                for(ItemNbtAscend.MaterialStatPair pair:traitsList){
                    MutableComponent line = Component.m_237113_(" - ");
                    line.m_7220_(MaterialTooltipCache.getDisplayName(pair.materialId()));
                    line.m_7220_(Component.m_237113_(": "));
                    // isFirst places the ", " separator only between traits, never before the
                    // first one.
                    boolean isFirst = true;
                    for(ModifierEntry entry:pair.getTraits()){
                        if(!isFirst)line.m_130946_(", ");
                        line.m_7220_(entry.getDisplayName());

                        line.m_130938_(style -> style.m_178520_(entry.getModifier().getColor()));

                        isFirst = false;
                    }
                    pTooltip.add(line);
                }

                // These lines appear only for counts above zero. Each is built as perk name, then
                // stack suffix text, then the count; a revival count of 2 ends in "2".
                int revival = ItemNbtAscend.getCarryRevival(pStack);
                if(revival > 0)pTooltip.add(PerkRegistry.REVIVAL.getDisplayName().m_7220_(Component.m_237115_(getStackSuffixKey())).m_7220_(Component.m_237113_(String.valueOf(revival))).m_130940_(ChatFormatting.DARK_PURPLE));

                int supercompensation = ItemNbtAscend.getCarrySuperCompensation(pStack);
                if(supercompensation > 0)pTooltip.add(PerkRegistry.SUPERCOMPENSATION.getDisplayName().m_7220_(Component.m_237115_(getStackSuffixKey())).m_7220_(Component.m_237113_(String.valueOf(supercompensation))).m_130940_(ChatFormatting.DARK_GREEN));
            }
        };
    }

    @Override
    protected String provideLocaleName(String locale) {
        // Locales other than en_us and ja_jp get null, which is handed straight to the language
        // provider.
        return switch(locale){
            case "en_us" -> "Ascender's Core";
            case "ja_jp" -> "アセンダーの証";
            default -> null;
        };
    }

    /**
     * Translation keys shared by the tooltip and provideLanguage through the getters below.
     */
    private final String displayNameKey = "item.tinkersgrowingaddon.ascender_core";
    private final String displayEmptyKey = "item.tinkersgrowingaddon.ascender_core.empty";
    private final String displayCompatibleKey = "item.tinkersgrowingaddon.ascender_core.compatible";

    private final String displayAscensionLevelKey = "item.tinkersgrowingaddon.ascender_core.ascension_level";
    private final String displayCarryTraitsKey = "item.tinkersgrowingaddon.ascender_core.carry_traits";

    private String stackSuffixKey = "tooltip.tinkersgrowingaddon.stack_suffix";


    @Override
    public void provideLanguage(LangProvider prov, String locale) {
        // super adds the item's own name for this locale before the tooltip keys are added.
        super.provideLanguage(prov, locale);
        prov.addLocale(getDisplayEmptyKey(), switch(locale){
            case "en_us" -> "Empty";
            case "ja_jp" -> "空っぽの器";
            default -> null;
        });

        prov.addLocale(getDisplayCompatibleKey(), switch(locale){
            case "en_us" -> "Compatible: %s";
            case "ja_jp" -> "適合: %s";
            default -> null;
        });

        // The tooltip fills %s with ascLevel. For example, level 3 shows "Ascension Level: 3".
        prov.addLocale(getDisplayAscensionLevelKey(), switch(locale){
            case "en_us" -> "Ascension Level: %s";
            case "ja_jp" -> "昇天回数: %s";
            default -> null;
        });

        prov.addLocale(getDisplayCarryTraitsKey(), switch(locale){
            case "en_us" -> "Inherited Traits:";
            case "ja_jp" -> "残滓:";
            default -> null;
        });
    }

    public String getDisplayNameKey() {
        return displayNameKey;
    }

    public String getDisplayEmptyKey() {
        return displayEmptyKey;
    }

    public String getDisplayCompatibleKey() {
        return displayCompatibleKey;
    }

    public String getDisplayAscensionLevelKey() {
        return displayAscensionLevelKey;
    }

    public String getDisplayCarryTraitsKey() {
        return displayCarryTraitsKey;
    }

    public String getStackSuffixKey() {
        return stackSuffixKey;
    }

    /**
     * Single shared definition; other code reaches this item's data and keys through it.
     */
    public static final AscenderCoreData INSTANCE = new AscenderCoreData();
}
