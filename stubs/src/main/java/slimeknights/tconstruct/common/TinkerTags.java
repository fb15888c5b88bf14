// Stand-in for TC's TinkerTags: the item tags that sort tools (members are added by TinkerStandIn.bootstrap()).
package slimeknights.tconstruct.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class TinkerTags {
    public static class Items {
        public static final TagKey<Item> MODIFIABLE = tag("modifiable");
        public static final TagKey<Item> DURABILITY = tag("modifiable/durability");
        public static final TagKey<Item> MELEE = tag("modifiable/melee");
        public static final TagKey<Item> HARVEST = tag("modifiable/harvest");
        public static final TagKey<Item> RANGED = tag("modifiable/ranged");
        public static final TagKey<Item> STAFFS = tag("modifiable/staffs");
        public static final TagKey<Item> ARMOR = tag("modifiable/armor");

        private static TagKey<Item> tag(String name) {
            return TagKey.create(ForgeRegistries.Keys.ITEMS, new ResourceLocation("tconstruct", name));
        }
    }
}
