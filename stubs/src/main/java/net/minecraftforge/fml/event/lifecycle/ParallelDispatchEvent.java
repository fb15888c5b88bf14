// Stand-in for Forge's ParallelDispatchEvent: a setup event whose enqueued work runs on the main thread (here: at once).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    public void enqueueWork(Runnable work) { work.run(); }
}
