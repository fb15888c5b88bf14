// Stand-in for TC's StaticModifier: a handle to a modifier registered by a ModifierDeferredRegister.
package slimeknights.tconstruct.library.modifiers.util;

import java.util.function.Supplier;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierId;

public class StaticModifier<T extends Modifier> implements Supplier<T> {
    private final ModifierId id;
    private final Supplier<? extends T> factory;
    private T value;

    StaticModifier(ModifierId id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /** Creates the modifier (once) when the register fires. */
    T create() {
        if (value == null)
            value = factory.get();
        return value;
    }

    public ModifierId getId() {
        return id;
    }

    @Override
    public T get() {
        if (value == null)
            throw new IllegalStateException("Modifier " + id + " is not registered yet");
        return value;
    }
}
