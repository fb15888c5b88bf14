// Stand-in for TC's LauncherHitModifierHook: called when a projectile fired by the launcher hits an entity.
package slimeknights.tconstruct.library.modifiers.hook.ranged;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface LauncherHitModifierHook {
    void onLauncherHitEntity(IToolStackView tool, ModifierEntry modifier, Projectile projectile, LivingEntity attacker, Entity target, LivingEntity livingTarget, float damageDealt);
}
