/*
 * Defines a perk: its id, the translation keys built from that id, the point type it spends, and
 * its icon and button position. Subclasses supply localized texts, the preview line, the maximum
 * level and the point cost for each level. From those, the base builds tooltips, a cost line
 * coloured by the points left (from PerkDataManager), unlock checks and "before -> after" preview
 * strings. Every level it reads comes from ToolNbtPerks through the tool's persistent data.
 */
package com.solvorio.tinkersgrowingaddon.common.perk;

import com.solvorio.tinkersgrowingaddon.common.nbt.ToolNbtPerks;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;
import com.solvorio.tinkersgrowingaddon.datagen.LangProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import slimeknights.tconstruct.library.tools.nbt.IModDataView;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

@SuppressWarnings("unused")
public abstract class PerkBase {

    private final String id;
    private final String displayNameKey;
    private final String descriptionKey;
    private final String previewKey;

    private final PerkPointType requirePointType;
    private final ResourceLocation iconTextureKey;
    private final int buttonX;
    private final int buttonY;

    /**
     * The three translation keys come from the id, which is assigned first; for example, id
     * "bulk_up" gives "perk.tinkersgrowingaddon.bulk_up.name".
     */
    protected PerkBase(String id, PerkPointType requirePointType, ResourceLocation iconTextureKey, int buttonX, int buttonY) {
        this.id = id;
        this.displayNameKey = "perk.tinkersgrowingaddon." + getId() + ".name";
        this.descriptionKey = "perk.tinkersgrowingaddon." + getId() + ".description";
        this.previewKey = "perk.tinkersgrowingaddon." + getId() + ".preview";

        this.requirePointType = requirePointType;

        this.iconTextureKey = iconTextureKey;
        this.buttonX = buttonX;
        this.buttonY = buttonY;
    }


    /**
     *
     * Get the display name for the given locale
     */
    public abstract String getLocaledName(String locale);


    /**
     *
     * Get the description for the given locale
     */
    public abstract String getLocaleDescription(String locale);


    /**
     *
     * Get the preview text for the given locale
     */
    public abstract String getLocalePreview(String locale);


    public MutableComponent getDisplayName() {
        return Component.m_237115_(getDisplayNameKey());
    }
    public MutableComponent getDescription() {
        return Component.m_237115_(getDescriptionKey());
    }
    public abstract MutableComponent getPreview(IToolStackView currentTool, IToolStackView targetTool);

    public abstract int getMaxLevel(IToolContext tool);



    /**
     * The level argument is zero-based: getPointCost(tool, 0) is the price of the first level,
     * matching the loop in PerkDataManager.getSpentPoint.
     */
    public abstract int getPointCost(IToolContext tool, int level);

    /**
     * Price of the next level. A tool holding level 2 is charged getPointCost(tool, 2), which buys
     * the third level.
     */
    public int getNowPointCost(IToolContext tool) {
        return getPointCost(tool, getPerkLevel(tool));
    }

    @Nullable
    public MutableComponent getCostComponent(IToolStackView targetTool) {
        int nowLevel = getPerkLevel(targetTool);
        if (nowLevel >= getMaxLevel(targetTool)){
            return null;
        }
        int remainPoint = PerkDataManager.getRemainPoint(targetTool, requirePointType);
        int cost = getNowPointCost(targetTool);

        ChatFormatting color = (remainPoint >= cost) ? ChatFormatting.GREEN : ChatFormatting.RED;
        return requirePointType.getCostComponent(cost)
                .m_130940_(color);
    }
    /**
     * The name and description are always added. Preview, cost and unlock lines are added only
     * when a preview tool is given, and they are checked against that tool rather than the current
     * one.
     */
    public final List<Component> getTooltipComponents(IToolStackView currentTool, @Nullable IToolStackView previewTool) {
        List<Component> tooltips = new ArrayList<>();

        tooltips.add(getDisplayName().m_130940_(ChatFormatting.GREEN));
        tooltips.add(getDescription().m_130940_(ChatFormatting.GRAY));

        if (previewTool != null) {
            tooltips.add(getPreview(currentTool, previewTool));
            {//add cost
                Component cost = getCostComponent(previewTool);
                if (cost != null)
                    tooltips.add(cost);
            }
            //add unlock requirements
            if (!isUnlocked(previewTool)) {
                Component require = getUnlockRequirementMessage(previewTool);
                if (require != null)
                    tooltips.add(require);
            }
        }
        return tooltips;
    }

    /**
     * "Unlocked" here means the perk can still be levelled: a perk at its max level reports false,
     * and below that the subclass check decides.
     */
    public final boolean isUnlocked(IToolStackView tool) {
        int currentPerkLevel = ToolNbtPerks.getPerkLevel(tool, this);
        if (currentPerkLevel >= getMaxLevel(tool)){
            return false;
        }else {
            return isUnlockedExtra(tool, currentPerkLevel);
        }
    }

    public final Component getUnlockRequirementMessage(IToolStackView tool) {
        int currentPerkLevel = ToolNbtPerks.getPerkLevel(tool, this);
        if (currentPerkLevel >= getMaxLevel(tool)){
            return Component.m_237115_("gui.tinkersgrowingaddon.tooltip.max_level").m_130940_(ChatFormatting.GOLD);
        }else {
            return getUnlockRequirementMessageExtra(tool, currentPerkLevel);
        }
    }

    protected boolean isUnlockedExtra(IToolStackView tool, int currentPerkLevel) {
        return true;
    }
    /**
     * Called only when the perk is below max level. Tooltips call it only after isUnlockedExtra
     * has returned false, so a subclass that overrides that check gets this default line unless it
     * overrides this method too.
     */
    protected Component getUnlockRequirementMessageExtra(IToolStackView tool, int currentPerkLevel) {
        return Component.m_237119_();
    }

    public void provideLanguage(LangProvider prov, String locale) {
        prov.addLocale(getDisplayNameKey(), getLocaledName(locale));
        prov.addLocale(getDescriptionKey(), getLocaleDescription(locale));
        prov.addLocale(getPreviewKey(), getLocalePreview(locale));
    }

    /**
     * Both values come from the same calc on different tool contexts. The arrow part appears only
     * when the results are not equal by equals, so an unchanged stat shows a single value.
     */
    protected final String makePreviewString(
            Function<IToolContext, ? extends Number> calc, IToolContext before, IToolContext after, String prefix, String suffix) {

        Number beforeValue = calc.apply(before);
        Number afterValue = calc.apply(after);
        StringBuilder sb = new StringBuilder();

        sb.append(prefix).append(PREVIEW_FORMAT.format(beforeValue)).append(suffix);
        if (!afterValue.equals(beforeValue))
            sb.append(" -> ").append(prefix).append(PREVIEW_FORMAT.format(afterValue)).append(suffix);

        return sb.toString();
    }
    /**
     * Unlike the context overload, this one decides by comparing the levels, not the results:
     * levels 1 and 2 still show an arrow even if calc gives the same number for both. With calc =
     * level * 0.1, before 1 and after 2 through makePreviewStringAddMult, the result is "+(x0.1)
     * -> +(x0.2)".
     */
    protected final String makePreviewString(
            Function<Integer, ? extends Number> calc, int before, int after, String prefix, String suffix) {

        StringBuilder sb = new StringBuilder();

        sb.append(prefix).append(PREVIEW_FORMAT.format(calc.apply(before))).append(suffix);
        if (before != after)
            sb.append(" -> ").append(prefix).append(PREVIEW_FORMAT.format(calc.apply(after))).append(suffix);

        return sb.toString();
    }

    protected final String makePreviewStringPlain(Function<Integer, ? extends Number> calc, int before, int after) {
        return makePreviewString(calc, before, after, "", "");
    }
    protected final String makePreviewStringMult(Function<Integer, ? extends Number> calc, int before, int after) {
        return makePreviewString(calc, before, after, "x", "");
    }

    protected final String makePreviewStringAddMult(Function<Integer, ? extends Number> calc, int before, int after) {
        return makePreviewString(calc, before, after, "+(x", ")");
    }
    /**
     * The "#.##" pattern keeps at most two fraction digits and drops trailing zeros, so 2.0 prints
     * as "2" and 1.5 as "1.5".
     */
    protected final static DecimalFormat PREVIEW_FORMAT = new DecimalFormat("#.##");

    /**
     * Three states: equal levels at 0 are "disabled", equal levels above 0 are "enabled", and any
     * difference (for example 0 now and 1 on the target) is "will apply".
     */
    protected MutableComponent enableTypePreview(IToolStackView currentTool, IToolStackView targetTool) {
        int currentLevel = ToolNbtPerks.getPerkLevel(currentTool, this);
        int targetLevel = ToolNbtPerks.getPerkLevel(targetTool, this);

        if (currentLevel == targetLevel) {
            if (currentLevel == 0) {
                return Component.m_237115_("tooltip.tinkersgrowingaddon.state.disabled");
            }else {
                return Component.m_237115_("tooltip.tinkersgrowingaddon.state.enabled");
            }
        }else {
            return Component.m_237115_("tooltip.tinkersgrowingaddon.state.willapply");
        }
    }

    public final int getPerkLevel(IToolContext tool){
        return ToolNbtPerks.getPerkLevel(tool, this);
    }
    public final int getPerkLevel(IModDataView data){
        return ToolNbtPerks.getPerkLevel(data, this);
    }

    public String getId() {return id;}
    public String getDisplayNameKey() {return displayNameKey;}
    public String getDescriptionKey() {return descriptionKey;}
    public String getPreviewKey() {return previewKey;}
    public PerkPointType getRequirePointType() {return requirePointType;}
    public ResourceLocation getIconTextureKey() {return iconTextureKey;}
    public int getButtonX() {return buttonX;}
    public int getButtonY() {return buttonY;}
}
