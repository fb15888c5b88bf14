// Stand-in for TC's MeltingFuel: a fluid that fuels melting at a temperature; its rate is temperature / 100.
package slimeknights.tconstruct.library.recipe.fuel;

import net.minecraft.world.level.material.Fluid;

public record MeltingFuel(Fluid fluid, int temperature) {
    public int getRate() {
        return temperature / 100;
    }
}
