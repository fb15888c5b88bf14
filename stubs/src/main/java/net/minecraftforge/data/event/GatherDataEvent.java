// Stand-in for Forge's GatherDataEvent: posted on the mod bus in a data run; listeners add providers to the generator.
package net.minecraftforge.data.event;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.eventbus.api.Event;

public class GatherDataEvent extends Event {
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper;
    private final boolean client, server;

    public GatherDataEvent(DataGenerator generator, ExistingFileHelper existingFileHelper, boolean client, boolean server) {
        this.generator = generator;
        this.existingFileHelper = existingFileHelper;
        this.client = client;
        this.server = server;
    }

    public DataGenerator getGenerator() { return generator; }

    public PackOutput getPackOutput() { return generator.getPackOutput(); }

    public ExistingFileHelper getExistingFileHelper() { return existingFileHelper; }

    /** Whether client data (assets: models, languages) is generated. */
    public boolean includeClient() { return client; }

    /** Whether server data (data: loot tables, recipes) is generated. */
    public boolean includeServer() { return server; }
}
