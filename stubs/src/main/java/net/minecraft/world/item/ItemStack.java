// Stand-in for Minecraft's ItemStack: an item, a count and an optional NBT tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public ItemStack(ItemLike item, int count, @Nullable CompoundTag tag) {
        this(item, count);
        this.tag = tag;
    }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; }
    public int getCount() { return m_41619_() ? 0 : count; }
    public void setCount(int count) { if (this != f_41583_) this.count = count; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { grow(-n); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        return new ItemStack(item, count, tag == null ? null : tag.copy());
    }

    @Nullable public CompoundTag m_41783_() { return tag; }
    public boolean hasTag() { return !m_41619_() && tag != null && !tag.isEmpty(); }
    public void setTag(@Nullable CompoundTag tag) { if (this != f_41583_) this.tag = tag; }
    public CompoundTag m_41784_() {
        if (tag == null) setTag(new CompoundTag());
        return tag == null ? new CompoundTag() : tag;
    }

    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }

    public Component m_41786_() {
        // The stored Name is used as literal text here, while the game parses display.Name as a
        // JSON text component.
        if (tag != null && tag.m_128469_("display").contains("Name"))
            return Component.m_237113_(tag.m_128469_("display").m_128461_("Name"));
        return m_41720_().getName(this);
    }

    public boolean m_204117_(TagKey<Item> tagKey) { return tagKey.contains(m_41720_()); }

    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return m_41656_(a, b) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.hasTag() ? a.tag : null, b.hasTag() ? b.tag : null));
    }

    /** The tooltip as the game builds it: the (rarity coloured) name, the item's hover text, then Forge's ItemTooltipEvent. */
    public List<Component> getTooltipLines(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        MutableComponent name = m_41786_().m_6881_().m_130940_(m_41720_().getRarity().color);
        lines.add(name);
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        // Enchantment, attribute and advanced lines such as the item id, which the game adds
        // before this event, are absent here.
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    @Override public String toString() { return getCount() + " " + m_41720_() + (hasTag() ? tag.toString() : ""); }
}
