// Stand-in for TC's ToolDataNBT: the ModDataNBT a tool stack keeps (persistent data, and volatile data with slots).
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.nbt.CompoundTag;

public class ToolDataNBT extends ModDataNBT {
    public ToolDataNBT() {
        super();
    }

    public ToolDataNBT(CompoundTag data, Runnable attach) {
        super(data, attach);
    }
}
