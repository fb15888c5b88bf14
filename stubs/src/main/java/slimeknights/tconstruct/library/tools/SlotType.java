// Stand-in for TC's SlotType: a kind of modifier slot (upgrades, abilities, defense, souls), one instance per name.
package slimeknights.tconstruct.library.tools;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public final class SlotType {
    private static final Map<String, SlotType> TYPES = new LinkedHashMap<>();
    public static final SlotType UPGRADE = getOrCreate("upgrades");
    public static final SlotType ABILITY = getOrCreate("abilities");
    public static final SlotType DEFENSE = getOrCreate("defense");
    public static final SlotType SOUL = getOrCreate("souls");

    private final String name;

    private SlotType(String name) {
        this.name = name;
    }

    public static SlotType getOrCreate(String name) {
        return TYPES.computeIfAbsent(name, SlotType::new);
    }

    public String getName() {
        return name;
    }

    public Component getDisplayName() {
        return Component.m_237115_("stat.tconstruct.slot.prefix." + name);
    }

    @Override
    public String toString() {
        return name;
    }
}
