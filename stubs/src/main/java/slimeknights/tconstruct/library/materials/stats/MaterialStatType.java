// Stand-in for TC's MaterialStatType: a material stat type, telling whether parts of that type repair the tool.
package slimeknights.tconstruct.library.materials.stats;

public record MaterialStatType(boolean canRepair) {
}
