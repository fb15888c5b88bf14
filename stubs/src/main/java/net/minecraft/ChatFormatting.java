// Stand-in for Minecraft's ChatFormatting: the chat colours (with RGB) and italic.
package net.minecraft;

import javax.annotation.Nullable;

public enum ChatFormatting {
    /**
     * Only some of the game's formatting codes exist in this stub.
     */
    DARK_GREEN(0x00AA00), DARK_AQUA(0x00AAAA), DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00), GRAY(0xAAAAAA), BLUE(0x5555FF),
    GREEN(0x55FF55), AQUA(0x55FFFF), RED(0xFF5555), LIGHT_PURPLE(0xFF55FF), WHITE(0xFFFFFF), ITALIC(null);

    @Nullable private final Integer color;

    ChatFormatting(@Nullable Integer color) { this.color = color; }

    @Nullable public Integer getColor() { return color; }
}
