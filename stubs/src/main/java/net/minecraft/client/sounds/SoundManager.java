// Stand-in for Minecraft's SoundManager: plays nothing (sound is not rebuilt).
package net.minecraft.client.sounds;

public class SoundManager {
    /**
     * Does nothing, unlike Minecraft, which plays the sound.
     */
    public void play(String soundId) {}
}
