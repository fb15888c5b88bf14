// Stand-in for Minecraft's CachedOutput: writes a data run's files and remembers which it wrote.
package net.minecraft.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CachedOutput {
    private final List<Path> written = Collections.synchronizedList(new ArrayList<>());

    /**
     * Always writes, unlike Minecraft, which skips a file whose hash is unchanged.
     */
    public void writeIfNeeded(Path path, byte[] data) {
        try {
            Files.createDirectories(path.getParent());
            Files.write(path, data);
            written.add(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<Path> written() { return written; }
}
