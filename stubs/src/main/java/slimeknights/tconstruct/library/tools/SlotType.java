// Stand-in for TC's SlotType: a kind of modifier slot (upgrades, abilities, defense).
package slimeknights.tconstruct.library.tools;

public final class SlotType {
    public static final SlotType UPGRADE = new SlotType("upgrades");
    public static final SlotType ABILITY = new SlotType("abilities");
    public static final SlotType DEFENSE = new SlotType("defense");

    private final String name;

    private SlotType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
