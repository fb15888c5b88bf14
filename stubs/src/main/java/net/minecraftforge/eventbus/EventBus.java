// Stand-in for Forge's event bus implementation: a priority-ordered listener list dispatched by event class.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> action) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** The event type comes from the consumer's generic signature (a method reference's parameter). */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (!Event.class.isAssignableFrom(type))
            throw new IllegalArgumentException("Cannot resolve the event type of listener " + consumer);
        listeners.add(new Listener(EventPriority.NORMAL, type, e -> consumer.accept((T) e)));
    }

    @Override
    public synchronized void register(Object target) {
        // Only a Class works here, as the cast shows; Forge's register also accepts an object and
        // subscribes its instance methods.
        for (Method m : ((Class<?>) target).getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            // Non-static @SubscribeEvent methods are skipped silently here; Forge throws when a
            // class holding one is registered.
            if (sub == null || !Modifier.isStatic(m.getModifiers())) continue;
            m.setAccessible(true);
            listeners.add(new Listener(sub.priority(), m.getParameterTypes()[0], e -> {
                try {
                    m.invoke(null, e);
                } catch (ReflectiveOperationException ex) {
                    Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                    if (cause instanceof RuntimeException re) throw re;
                    if (cause instanceof Error err) throw err;
                    throw new RuntimeException(cause);
                }
            }));
        }
    }

    /** A canceled event reaches no further listener. */
    @Override
    public boolean post(Event event) {
        List<Listener> matching;
        synchronized (this) {
            matching = listeners.stream().filter(l -> l.type().isInstance(event))
                    .sorted(Comparator.comparing(Listener::priority)).toList();
        }
        for (Listener l : matching)
            if (!event.isCanceled()) l.action().accept(event);
        return event.isCanceled();
    }
}
