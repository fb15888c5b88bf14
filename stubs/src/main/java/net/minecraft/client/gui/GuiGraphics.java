// Stand-in for Minecraft's GuiGraphics: draws nothing, records every text, fill, blit, item and tooltip in screen coordinates.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public interface Drawn {}
    public record Text(int x, int y, float scale, int color, String text) implements Drawn {}
    public record Fill(int x1, int y1, int x2, int y2, int color) implements Drawn {}
    public record Blit(String texture, int x, int y, int width, int height) implements Drawn {}
    public record Item(ItemStack stack, int x, int y, float scale) implements Drawn {}
    public record Tooltip(int x, int y, List<String> lines) implements Drawn {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    /**
     * The shadow flag is ignored and nothing is drawn, where Minecraft draws the text with a drop
     * shadow when the flag is true.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Text(pose.screenX(x), pose.screenY(y), pose.scale(), color, text));
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        // the root style's colour wins over the given one, as the game draws it
        TextColor styled = text.m_7383_().getColor();
        return m_280056_(font, text.getString(), x, y, styled != null ? styled.getValue() : color, shadow);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Fill(pose.screenX(x1), pose.screenY(y1), pose.screenX(x2), pose.screenY(y2), color));
    }

    /**
     * u, v, texWidth and texHeight are ignored, so the record says nothing about which region of
     * the texture Minecraft would sample.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        drawn.add(new Blit(texture.toString(), pose.screenX(x), pose.screenY(y),
                Math.round(width * pose.scale()), Math.round(height * pose.scale())));
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) drawn.add(new Item(stack, pose.screenX(x), pose.screenY(y), pose.scale()));
    }

    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        List<String> text = new ArrayList<>();
        for (Component c : lines) text.add(c.getString());
        drawn.add(new Tooltip(mouseX, mouseY, text));
    }

    /** The hovered item's tooltip, as the game builds it for the client player. */
    public void renderItemTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        m_280666_(font, Screen.getTooltipFromItem(stack), mouseX, mouseY);
    }

    /** Plain helpers for runs and tests. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (Drawn d : drawn) if (d instanceof Text t) out.add(t.text());
        return out;
    }

    public List<Tooltip> tooltips() {
        List<Tooltip> out = new ArrayList<>();
        for (Drawn d : drawn) if (d instanceof Tooltip t) out.add(t);
        return out;
    }
}
