// Stand-in for TC's IMaterial: a tool material with its tier and display colour.
package slimeknights.tconstruct.library.materials.definition;

public interface IMaterial {
    int getTier();

    int getColor();
}
