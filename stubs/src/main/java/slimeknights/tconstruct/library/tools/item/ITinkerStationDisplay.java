// Stand-in for TC's ITinkerStationDisplay: an item the tinker station shows as a tool.
package slimeknights.tconstruct.library.tools.item;

public interface ITinkerStationDisplay {
}
