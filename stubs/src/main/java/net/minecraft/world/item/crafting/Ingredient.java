// Stand-in for Minecraft's Ingredient: a test for stacks by a set of items and item tags.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());
    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) { this.items = items; this.tags = tags; }

    @Override public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.m_41619_();
        Item item = stack.m_41720_();
        return items.contains(item) || tags.stream().anyMatch(t -> t.contains(item));
    }

    public boolean isEmpty() { return items.isEmpty() && tags.isEmpty(); }

    /** Every matching item as a stack: listed items, then each tag's registered members. */
    public ItemStack[] getItems() {
        Set<Item> all = new LinkedHashSet<>(items);
        for (TagKey<Item> t : tags)
            for (Item i : ForgeRegistries.ITEMS.getValues()) if (t.contains(i)) all.add(i);
        return all.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] stacks = getItems();
        buf.m_130130_(stacks.length);
        // Only item ids are written here; the game writes full stacks, with count and tag.
        for (ItemStack s : stacks) buf.writeResourceLocation(ForgeRegistries.ITEMS.getKey(s.m_41720_()));
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        List<Item> l = new ArrayList<>();
        for (int i = 0; i < n; i++) l.add(ForgeRegistries.ITEMS.getValue(buf.readResourceLocation()));
        return l.isEmpty() ? f_43901_ : new Ingredient(l, List.of());
    }

    /** {"item": id}, {"tag": id} or an array of those. */
    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<Item> l = new ArrayList<>();
        List<TagKey<Item>> t = new ArrayList<>();
        if (json.isJsonArray()) {
            if (json.getAsJsonArray().isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            for (JsonElement e : json.getAsJsonArray()) readValue(e, l, t);
        } else readValue(json, l, t);
        return new Ingredient(l, t);
    }

    private static void readValue(JsonElement e, List<Item> items, List<TagKey<Item>> tags) {
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected item to be object");
        JsonObject o = e.getAsJsonObject();
        if (o.has("item") && o.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (o.has("item")) {
            ResourceLocation id = new ResourceLocation(o.get("item").getAsString());
            Item item = ForgeRegistries.ITEMS.getValue(id);
            if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
            items.add(item);
        } else if (o.has("tag")) {
            tags.add(TagKey.create(ForgeRegistries.Keys.ITEMS, new ResourceLocation(o.get("tag").getAsString())));
        } else throw new JsonParseException("An ingredient entry needs either a tag or an item");
    }
}
