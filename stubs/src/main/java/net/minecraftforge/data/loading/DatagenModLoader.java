// Stand-in for Forge's data run entry point: loads the mod, posts GatherDataEvent with the output folder and runs every provider added.
package net.minecraftforge.data.loading;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.loading.StandInHost;

public class DatagenModLoader {
    /** args[0]: the output folder (default src/generated/resources). */
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args.length > 0 ? args[0] : "src/generated/resources").toAbsolutePath();
        DataGenerator generator = runDatagen(out);
        System.out.println("Data run wrote " + generator.written().size() + " files to " + out);
        generator.written().forEach(p -> System.out.println("  " + out.relativize(p)));
    }

    /** Runs the mod's data providers into the folder; the generator lists the files written. */
    public static DataGenerator runDatagen(Path out) throws IOException {
        StandInHost.load();
        DataGenerator generator = new DataGenerator(out);
        // Both sides are always included; Forge reads them from the run's flags.
        StandInHost.modBus().post(new GatherDataEvent(generator, new ExistingFileHelper(), true, true));
        generator.run();
        return generator;
    }
}
