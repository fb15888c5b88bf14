// Stand-in for Minecraft's RecipeManager: loads data/*/recipes/*.json through the registered serializers, each sent through its network codec too.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import io.netty.buffer.Unpooled;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** Loads every recipe file on the class loader's classpath; a file that fails is skipped and reported. */
    public void load(ClassLoader loader) {
        recipes.clear();
        for (Map.Entry<ResourceLocation, URL> e : ResourceManager.listResources(loader, "data", "recipes", ".json").entrySet()) {
            try (Reader r = new InputStreamReader(e.getValue().openStream(), StandardCharsets.UTF_8)) {
                add(e.getKey(), GsonHelper.m_13859_(r));
            } catch (Exception ex) {
                System.err.println("Parsing error loading recipe " + e.getKey() + ": " + ex);
            }
        }
    }

    /** Reads one recipe JSON through the serializer its "type" names, and sends it through toNetwork/fromNetwork. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Recipe<?> add(ResourceLocation id, JsonObject json) {
        ResourceLocation type = new ResourceLocation(GsonHelper.getAsString(json, "type"));
        RecipeSerializer serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
        if (serializer == null) throw new IllegalArgumentException("Invalid or unsupported recipe type '" + type + "'");
        Recipe<?> recipe = serializer.m_6729_(id, json);
        // Minecraft does not send recipes through the network codec while loading; this check is
        // the stub's own.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        serializer.m_6178_(buf, recipe);
        Recipe<?> client = serializer.m_8005_(id, buf);
        if (client == null || buf.readableBytes() != 0)
            throw new IllegalStateException("Recipe " + id + " did not read back what its serializer wrote");
        recipes.put(id, recipe);
        return recipe;
    }

    public Collection<Recipe<?>> getRecipes() { return recipes.values(); }
}
