// Stand-in for Minecraft's ResourceManager: finds pack files (assets/<ns>/..., data/<ns>/...) in the classpath's folders.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    /**
     * Files under {@code <root>/<namespace>/<folder>/} ending in {@code suffix}, keyed by namespace and
     * the path below the folder without the suffix (e.g. data/ns/recipes/a/b.json -> ns:a/b).
     */
    public static Map<ResourceLocation, URL> listResources(ClassLoader loader, String root, String folder, String suffix) {
        Map<ResourceLocation, URL> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = loader.getResources(root);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                // Only roots that are plain folders are read, so resources inside jars are
                // skipped, while Minecraft's resource manager reads every loaded pack, zipped or
                // not.
                if (url.getProtocol().equals("file")) {
                    File[] namespaces = new File(url.toURI()).listFiles(File::isDirectory);
                    if (namespaces == null) continue;
                    for (File ns : namespaces) {
                        Path dir = ns.toPath().resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path f : (Iterable<Path>) files::iterator) {
                                String rel = dir.relativize(f).toString().replace(File.separatorChar, '/');
                                if (Files.isRegularFile(f) && rel.endsWith(suffix))
                                    put(found, ns.getName(), rel.substring(0, rel.length() - suffix.length()), f.toUri().toURL());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not list " + root + "/*/" + folder, e);
        }
        return found;
    }

    private static void put(Map<ResourceLocation, URL> found, String ns, String path, URL url) {
        ResourceLocation id = ResourceLocation.m_135820_(ns + ":" + path);
        // When two roots list the same id, the first one found keeps it; in Minecraft, a
        // higher-priority pack overrides lower ones.
        if (id != null) found.putIfAbsent(id, url);
    }
}
