// Stand-in for Minecraft's ServerPlayer: the server side of a player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, String name) { super(level, name); }
}
