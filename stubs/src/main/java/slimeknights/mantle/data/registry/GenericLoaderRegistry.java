// Stand-in for Mantle's GenericLoaderRegistry: loaders by id; a JSON object names its loader by "type".
package slimeknights.mantle.data.registry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import slimeknights.mantle.data.loadable.record.RecordLoadable;

public class GenericLoaderRegistry<T> {
    private final Map<ResourceLocation, RecordLoadable<? extends T>> loaders = new LinkedHashMap<>();

    public void register(ResourceLocation id, RecordLoadable<? extends T> loader) {
        if (loaders.putIfAbsent(id, loader) != null)
            throw new IllegalArgumentException("Duplicate loader " + id);
    }

    public RecordLoadable<? extends T> getLoader(ResourceLocation id) {
        return loaders.get(id);
    }

    /** Reads the object whose loader the JSON's "type" names. */
    public T deserialize(JsonObject json) {
        if (!json.has("type"))
            throw new JsonParseException("Missing type");
        String type = json.get("type").getAsString();
        ResourceLocation id = ResourceLocation.m_135820_(type);
        RecordLoadable<? extends T> loader = id == null ? null : loaders.get(id);
        if (loader == null)
            throw new JsonParseException("Unknown loader " + type);
        return loader.deserialize(json);
    }
}
