// Stand-in for Minecraft's DataProvider: one generator of data files in a data run.
package net.minecraft.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);
    String getName();

    /** Writes the JSON, pretty printed, to the path. */
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        // Keys keep insertion order here; Minecraft's saveStable sorts object keys.
        String text = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json) + "\n";
        output.writeIfNeeded(path, text.getBytes(StandardCharsets.UTF_8));
        return CompletableFuture.completedFuture(null);
    }
}
