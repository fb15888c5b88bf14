// Stand-in for TC's IToolStat: a tool stat with a name, a default, a display prefix and the items it applies to.
package slimeknights.tconstruct.library.tools.stat;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public interface IToolStat<T> {
    ResourceLocation getName();

    T getDefaultValue();

    /** Whether the stat applies to a tool of this item (by the item's tags). */
    boolean supports(Item item);

    /** "tool_stat.ns.name" as a translatable component. */
    default MutableComponent getPrefix() {
        return net.minecraft.network.chat.Component.m_237115_("tool_stat." + getName().getNamespace() + "." + getName().m_135815_());
    }
}
