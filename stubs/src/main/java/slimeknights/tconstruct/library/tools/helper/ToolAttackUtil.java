// Stand-in for TC's ToolAttackUtil: hits as the game deals them.
package slimeknights.tconstruct.library.tools.helper;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

/**
 * attackEntity(stack, attacker, target): deals the tool's ATTACK_DAMAGE through hurt(), calls every modifier's
 * MELEE_HIT afterMeleeHit with the damage dealt, then damages the tool by 1.
 * hurt(target, source, amount): posts Forge's LivingHurtEvent (cancel = no damage; its amount is used), then takes
 * the health; returns the damage dealt.
 */
public final class ToolAttackUtil {
    private ToolAttackUtil() {
    }

    /** Returns the damage dealt (0 for a broken tool, which does nothing). */
    public static float attackEntity(ItemStack stack, LivingEntity attacker, LivingEntity target) {
        ToolStack tool = ToolStack.from(stack);
        if (tool.isBroken())
            return 0;
        float damage = tool.getStats().get(ToolStats.ATTACK_DAMAGE);
        float dealt = hurt(target, new DamageSource("player", attacker, attacker), damage);
        ToolAttackContext context = new ToolAttackContext(attacker);
        for (ModifierEntry entry : tool.getModifierList())
            entry.getHook(ModifierHooks.MELEE_HIT).afterMeleeHit(tool, entry, context, dealt);
        ToolDamageUtil.damage(tool, 1, attacker, stack);
        return dealt;
    }

    public static float hurt(LivingEntity target, DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(target, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0)
            return 0;
        // Health is set directly, so armour, resistance and invulnerability ticks never lower the
        // hit here, unlike Minecraft's LivingEntity.hurt.
        float before = target.getHealth();
        target.setHealth(before - event.getAmount());
        return before - target.getHealth();
    }
}
