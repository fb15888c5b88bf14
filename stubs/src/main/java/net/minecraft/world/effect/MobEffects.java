// Stand-in for Minecraft's MobEffects: the vanilla status effects the mod names.
package net.minecraft.world.effect;

/**
 * These effects hold only a translation key and are not registered anywhere, while Minecraft's
 * also carry a category and a colour and come from the effect registry.
 */
public class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect("effect.minecraft.slow_falling");
    public static final MobEffect f_19592_ = new MobEffect("effect.minecraft.conduit_power");
    public static final MobEffect f_19594_ = new MobEffect("effect.minecraft.bad_omen");
    public static final MobEffect f_19599_ = new MobEffect("effect.minecraft.mining_fatigue");
    public static final MobEffect f_19604_ = new MobEffect("effect.minecraft.nausea");
    public static final MobEffect f_19605_ = new MobEffect("effect.minecraft.regeneration");
    public static final MobEffect f_19606_ = new MobEffect("effect.minecraft.resistance");
    public static final MobEffect f_19608_ = new MobEffect("effect.minecraft.water_breathing");
    public static final MobEffect f_19609_ = new MobEffect("effect.minecraft.invisibility");
    public static final MobEffect f_19610_ = new MobEffect("effect.minecraft.blindness");
    public static final MobEffect f_19611_ = new MobEffect("effect.minecraft.night_vision");
    public static final MobEffect f_19612_ = new MobEffect("effect.minecraft.hunger");
    public static final MobEffect f_19614_ = new MobEffect("effect.minecraft.poison");
    public static final MobEffect f_19615_ = new MobEffect("effect.minecraft.wither");
    public static final MobEffect f_19619_ = new MobEffect("effect.minecraft.glowing");
    public static final MobEffect f_19620_ = new MobEffect("effect.minecraft.levitation");
    public static final MobEffect f_19621_ = new MobEffect("effect.minecraft.luck");
}
