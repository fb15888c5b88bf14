// Stand-in for TC's ToolAttackContext: the attacker of a melee hit.
package slimeknights.tconstruct.library.tools.context;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public record ToolAttackContext(LivingEntity attacker) {
    /** The attacker when it is a player, else null. */
    @Nullable
    public Player getPlayerAttacker() {
        return attacker instanceof Player player ? player : null;
    }
}
