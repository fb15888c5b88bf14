// Stand-in for TC's MaterialVariantId: names a material (variants of a material are not modelled here).
package slimeknights.tconstruct.library.materials.definition;

public interface MaterialVariantId {
    /** The material this names. */
    MaterialId getId();

    /** Parses "ns:path" into a material id. */
    static MaterialVariantId parse(String text) {
        return new MaterialId(text);
    }
}
