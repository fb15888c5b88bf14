// Stand-in for TC's ToolAttackUtil: hits as the game deals them.
package slimeknights.tconstruct.library.tools.helper;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.context.EquipmentContext;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.item.IModifiable;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

/**
 * attackEntity(stack, attacker, target): deals the tool's ATTACK_DAMAGE through hurt(), calls every modifier's
 * MELEE_HIT afterMeleeHit with the damage dealt, then damages the tool by 1.
 * hurt(target, source, amount): calls ON_ATTACKED of the modifiers of each tool the target wears or holds, posts
 * Forge's LivingHurtEvent (cancel = no damage; its amount is used), then takes the health; returns the damage dealt.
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
        ToolAttackContext context = new ToolAttackContext(attacker, target, false);
        for (ModifierEntry entry : tool.getModifierList())
            entry.getHook(ModifierHooks.MELEE_HIT).afterMeleeHit(tool, entry, context, dealt);
        ToolDamageUtil.damage(tool, 1, attacker, stack);
        return dealt;
    }

    public static float hurt(LivingEntity target, DamageSource source, float amount) {
        EquipmentContext context = new EquipmentContext(target);
        boolean direct = source.m_7640_() != null && source.m_7640_() == source.m_7639_();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack worn = target.getItemBySlot(slot);
            if (!(worn.m_41720_() instanceof IModifiable))
                continue;
            ToolStack tool = ToolStack.from(worn);
            if (tool.isBroken())
                continue;
            for (ModifierEntry entry : tool.getModifierList())
                entry.getHook(ModifierHooks.ON_ATTACKED).onAttacked(tool, entry, context, slot, source, amount, direct);
        }
        LivingHurtEvent event = new LivingHurtEvent(target, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0)
            return 0;
        float before = target.getHealth();
        target.setHealth(before - event.getAmount());
        return before - target.getHealth();
    }
}
