// Stand-in for Minecraft's CreativeModeTab: a creative inventory tab, named only through its keys (contents come from Forge's event).
package net.minecraft.world.item;

public class CreativeModeTab {}
