// Stand-in for Minecraft's client: the singleton holding the font, the client player, the sound manager and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font f_91062_ = new Font();
    /** The client's player; the host puts the shared (integrated server) player here. */
    public Player f_91074_;
    public Screen screen;
    /** Scaled window size that screens are laid out in. */
    public int guiWidth = 427, guiHeight = 240;
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() { return INSTANCE; }

    public SoundManager m_91106_() { return soundManager; }

    /** Opens (and inits to the window size) a screen, or closes the current one with null. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    /** Renders the open screen with the mouse at (mouseX, mouseY) and returns what was drawn. */
    public GuiGraphics renderScreen(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (screen != null) screen.m_88315_(graphics, mouseX, mouseY, 0f);
        return graphics;
    }
}
