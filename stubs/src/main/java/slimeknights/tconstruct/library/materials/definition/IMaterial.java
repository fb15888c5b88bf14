// Stand-in for TC's IMaterial: a tool material with its id, tier and display colour.
package slimeknights.tconstruct.library.materials.definition;

public interface IMaterial {
    MaterialId getIdentifier();

    int getTier();

    int getColor();
}
