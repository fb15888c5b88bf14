// Stand-in for Minecraft's Language: en_us translations from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.packs.resources.ResourceManager;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = load(Thread.currentThread().getContextClassLoader(), "en_us");
        return instance;
    }

    public static Language load(ClassLoader loader, String locale) {
        Language lang = new Language();
        for (Map.Entry<?, URL> e : ResourceManager.listResources(loader, "assets", "lang", ".json").entrySet()) {
            if (!e.getKey().toString().endsWith(":" + locale)) continue;
            try (InputStream in = e.getValue().openStream()) {
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                        .forEach((Map.Entry<String, JsonElement> t) -> lang.entries.put(t.getKey(), t.getValue().getAsString()));
            } catch (Exception ex) {
                // A bad file stops all loading here; Minecraft's client language logs it and skips
                // that file.
                throw new IllegalStateException("Bad language file " + e.getValue(), ex);
            }
        }
        return lang;
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
