// Stand-in for TC's ToolHarvestContext: the entity breaking a block.
package slimeknights.tconstruct.library.tools.context;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public record ToolHarvestContext(LivingEntity living) {
    /** The breaking entity when it is a player, else null. */
    @Nullable
    public Player getPlayer() {
        return living instanceof Player player ? player : null;
    }
}
