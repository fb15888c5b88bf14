// Stand-in for Forge's FluidStack: an amount (mB) of one fluid, saved to NBT by registry name.
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(null, 0);

    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    /**
     * Gives null for EMPTY in this stub, whereas Forge's EMPTY holds Fluids.EMPTY and getFluid
     * does not return null.
     */
    public Fluid getFluid() { return fluid; }

    public int getAmount() { return isEmpty() ? 0 : amount; }

    public void shrink(int by) { amount -= by; }

    public boolean isEmpty() { return fluid == null || amount <= 0; }

    public CompoundTag writeToNBT(CompoundTag tag) {
        tag.m_128359_("FluidName", ForgeRegistries.FLUIDS.getKey(fluid).toString());
        tag.m_128405_("Amount", amount);
        return tag;
    }

    public static FluidStack loadFluidStackFromNBT(CompoundTag tag) {
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(ResourceLocation.m_135820_(tag.m_128461_("FluidName")));
        return fluid == null ? EMPTY : new FluidStack(fluid, tag.m_128451_("Amount"));
    }
}
