// Stand-in for Minecraft's GsonHelper: JSON parsing and typed member access with clear errors.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.io.Reader;

public class GsonHelper {
    public static JsonObject m_13859_(Reader reader) {
        // Gson's JsonParser parses leniently here, while Minecraft's GsonHelper parses this
        // strictly.
        JsonElement e = JsonParser.parseReader(reader);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected a JSON object");
        return e.getAsJsonObject();
    }

    public static JsonArray m_13933_(JsonObject json, String member) {
        if (!json.has(member)) throw new JsonSyntaxException("Missing " + member + ", expected to find a JsonArray");
        if (!json.get(member).isJsonArray()) throw new JsonSyntaxException("Expected " + member + " to be a JsonArray");
        return json.getAsJsonArray(member);
    }

    public static String getAsString(JsonObject json, String member) {
        if (!json.has(member)) throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
        JsonElement e = json.get(member);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) throw new JsonSyntaxException("Expected " + member + " to be a string");
        return e.getAsString();
    }
}
