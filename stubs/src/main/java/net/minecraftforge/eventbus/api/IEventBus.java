// Stand-in for Forge's IEventBus: listeners by event type and priority; post dispatches in order.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Registers a Class's static @SubscribeEvent methods (the only kind the mod has). */
    void register(Object target);

    /** Dispatches to listeners of the event's class and superclasses; returns whether it ended canceled. */
    boolean post(Event event);
}
