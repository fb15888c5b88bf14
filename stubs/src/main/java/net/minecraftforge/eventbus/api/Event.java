// Stand-in for Forge's Event: the base of every bus event, with its cancel state.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }

    /**
     * Any event may be canceled here; Forge throws for one not marked cancelable.
     */
    public void setCanceled(boolean cancel) { canceled = cancel; }
}
