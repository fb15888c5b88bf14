// Stand-in for TC's ModifierDeferredRegister: holds a mod's modifiers and registers them when the host asks.
package slimeknights.tconstruct.library.modifiers.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegisterEvent;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.modifiers.ModifierManager;

/**
 * They go to ModifierManager when the mod bus fires the RegisterEvent for tconstruct:modifiers.
 */
public class ModifierDeferredRegister {
    public static final ResourceLocation MODIFIER_REGISTRY = new ResourceLocation("tconstruct", "modifiers");
    private final String modId;
    private final List<StaticModifier<?>> entries = new ArrayList<>();
    private boolean registered;

    private ModifierDeferredRegister(String modId) {
        this.modId = modId;
    }

    public static ModifierDeferredRegister create(String modId) {
        return new ModifierDeferredRegister(modId);
    }

    public <T extends Modifier> StaticModifier<T> register(String name, Supplier<? extends T> supplier) {
        if (registered)
            throw new IllegalStateException("Cannot add modifier " + name + " after registration");
        StaticModifier<T> entry = new StaticModifier<>(new ModifierId(modId, name), supplier);
        entries.add(entry);
        return entry;
    }

    public void register(IEventBus bus) {
        bus.addListener(this::onRegister);
    }

    private void onRegister(RegisterEvent event) {
        if (!MODIFIER_REGISTRY.equals(event.getRegistryName()) || registered)
            return;
        registered = true;
        for (StaticModifier<?> entry : entries)
            ModifierManager.register(entry.getId(), entry.create());
    }
}
