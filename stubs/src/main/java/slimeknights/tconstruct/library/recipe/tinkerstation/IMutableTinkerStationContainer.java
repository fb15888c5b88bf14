// Stand-in for TC's IMutableTinkerStationContainer: a tinker station whose inputs a recipe may use up.
package slimeknights.tconstruct.library.recipe.tinkerstation;

public interface IMutableTinkerStationContainer extends ITinkerStationContainer {
    /** Takes amount items from the input slot. */
    void shrinkInput(int index, int amount);
}
