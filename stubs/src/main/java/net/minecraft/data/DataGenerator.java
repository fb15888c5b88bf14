// Stand-in for Minecraft's DataGenerator: the providers of a data run, run in order into one output folder.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();
    private final CachedOutput cache = new CachedOutput();

    public DataGenerator(Path root) { output = new PackOutput(root); }

    public PackOutput getPackOutput() { return output; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    public void run() {
        for (DataProvider p : providers) p.run(cache).join();
    }

    public List<Path> written() { return cache.written(); }
}
