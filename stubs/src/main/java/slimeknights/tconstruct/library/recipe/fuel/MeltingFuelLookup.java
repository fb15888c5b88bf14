// Stand-in for TC's MeltingFuelLookup: the melting fuel of each fluid (TinkerStandIn.bootstrap() adds lava at 1000).
package slimeknights.tconstruct.library.recipe.fuel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.material.Fluid;

public final class MeltingFuelLookup {
    private static final Map<Fluid, MeltingFuel> FUELS = new LinkedHashMap<>();

    private MeltingFuelLookup() {
    }

    /** Plain: makes the fuel the one for its fluid. */
    public static void addFuel(MeltingFuel fuel) {
        FUELS.put(fuel.fluid(), fuel);
    }

    @Nullable
    public static MeltingFuel findFuel(Fluid fluid) {
        return FUELS.get(fluid);
    }
}
