// Stand-in for TC's ToolTankHelper: the fluid in a tool's tank, kept in its persistent data under tconstruct:tank_fluid.
package slimeknights.tconstruct.library.tools.capability.fluid;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;

import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public class ToolTankHelper {
    public static final ToolTankHelper TANK_HELPER = new ToolTankHelper(new ResourceLocation("tconstruct", "tank_fluid"));
    private final ResourceLocation key;

    public ToolTankHelper(ResourceLocation key) {
        this.key = key;
    }

    /** A copy of the fluid in the tank (EMPTY when none). */
    public FluidStack getFluid(IToolStackView tool) {
        return FluidStack.loadFluidStackFromNBT(tool.getPersistentData().getCompound(key));
    }

    public void setFluid(IToolStackView tool, FluidStack fluid) {
        if (fluid.isEmpty())
            tool.getPersistentData().remove(key);
        else
            tool.getPersistentData().put(key, fluid.writeToNBT(new CompoundTag()));
    }
}
