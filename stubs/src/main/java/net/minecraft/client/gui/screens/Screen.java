// Stand-in for Minecraft's Screen: a titled screen holding widgets, rendering them and dispatching mouse events; keeps the Alt/Shift/Ctrl key state.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public abstract class Screen implements Renderable, GuiEventListener {
    private static boolean altDown, shiftDown, ctrlDown;

    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int width, height;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    /** Sets the keys held down, read by the static key checks (tooltips use them). */
    public static void setKeys(boolean alt, boolean shift, boolean ctrl) {
        altDown = alt;
        shiftDown = shift;
        ctrlDown = ctrl;
    }

    /**
     * Minecraft polls the window's keyboard; here only setKeys changes these flags.
     */
    public static boolean m_96637_() { return ctrlDown; }

    public static boolean m_96638_() { return shiftDown; }

    public static boolean m_96639_() { return altDown; }

    /** The tooltip lines of a stack as the game shows them to the client player. */
    public static List<Component> getTooltipFromItem(ItemStack stack) {
        // Always NORMAL here; Minecraft uses ADVANCED when advanced tooltips are on.
        return stack.getTooltipLines(Minecraft.m_91087_().f_91074_, TooltipFlag.NORMAL);
    }

    /** Lays the screen out for a window of the given size: clears the widgets and runs init. */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.width = width;
        this.height = height;
        children.clear();
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    public void tick() {}

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    public List<GuiEventListener> m_6702_() { return children; }

    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, width, height, 0xC0101010); }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : List.copyOf(renderables)) r.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(children))
            if (child.m_6375_(mouseX, mouseY, button)) return true;
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        for (GuiEventListener child : List.copyOf(children))
            if (child.m_6050_(mouseX, mouseY, delta)) return true;
        return false;
    }
}
