// Stand-in for Forge's ModFileScanData: the classes found in a mod file when the loader scanned it.
package net.minecraftforge.forgespi.language;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModFileScanData {
    /** A scanned class's type; getClassName() gives its binary name ("a.b.C$D"). */
    public record Type(String getClassName) {}

    public record ClassData(Type clazz) {}

    private final Set<ClassData> classes = new LinkedHashSet<>();

    public void addClass(String className) { classes.add(new ClassData(new Type(className))); }

    public Set<ClassData> getClasses() { return classes; }
}
