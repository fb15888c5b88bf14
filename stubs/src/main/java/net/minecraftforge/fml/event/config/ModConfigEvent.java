// Stand-in for Forge's ModConfigEvent: posted on the mod bus when a config's values are (re)loaded.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfigEvent extends Event {
    private final ModConfig config;

    /**
     * Posted as is; Forge posts its Loading or Reloading subclass.
     */
    public ModConfigEvent(ModConfig config) { this.config = config; }

    public ModConfig getConfig() { return config; }
}
