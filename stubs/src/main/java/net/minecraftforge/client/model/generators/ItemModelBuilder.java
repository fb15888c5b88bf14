// Stand-in for Forge's ItemModelBuilder: one item model (parent and texture layers) turned into model JSON.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ItemModelBuilder {
    private final ResourceLocation location;
    private final ExistingFileHelper existingFileHelper;
    private ResourceLocation parent;
    private final Map<String, String> textures = new LinkedHashMap<>();

    public ItemModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) {
        this.location = location;
        this.existingFileHelper = existingFileHelper;
    }

    public ItemModelBuilder parent(ResourceLocation parent) {
        this.parent = parent;
        return this;
    }

    /** Sets a texture variable; the texture file must exist (assets/ns/textures/path.png). */
    public ItemModelBuilder texture(String key, ResourceLocation texture) {
        if (!existingFileHelper.exists(texture, "textures", ".png"))
            throw new IllegalArgumentException("Model " + location + ": texture " + texture + " does not exist in any known resource pack");
        textures.put(key, texture.toString());
        return this;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // A model with no parent throws here in this stub, whereas Forge's ModelBuilder leaves the
        // parent key out of the JSON.
        json.addProperty("parent", parent.toString());
        JsonObject tex = new JsonObject();
        textures.forEach(tex::addProperty);
        json.add("textures", tex);
        return json;
    }
}
