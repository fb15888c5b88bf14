// Stand-in for TC's ModifierManager: the registry of modifiers by id, plus building a modifier from modifier JSON.
package slimeknights.tconstruct.library.modifiers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import slimeknights.tconstruct.library.modifiers.modules.ModifierModule;
import slimeknights.tconstruct.library.module.ModuleHookMap;

/**
 * Usage: ModifierManager.getValue(id), getAllIds(); loadModifier(id, json) builds a modifier from
 * {"modules": [{"type": "<module loader id>", ...}, ...]} through ModifierModule.LOADER.
 */
public final class ModifierManager {
    public static final ModifierId EMPTY_ID = new ModifierId("tconstruct", "empty");
    private static final Map<ModifierId, Modifier> MODIFIERS = new LinkedHashMap<>();
    public static final Modifier EMPTY = new Modifier();

    private ModifierManager() {
    }

    public static void register(ModifierId id, Modifier modifier) {
        if (MODIFIERS.containsKey(id))
            throw new IllegalArgumentException("Duplicate modifier " + id);
        modifier.setId(id);
        MODIFIERS.put(id, modifier);
    }

    /** The modifier with this id, or EMPTY (no hooks) when none is registered. */
    public static Modifier getValue(ModifierId id) {
        return MODIFIERS.getOrDefault(id, EMPTY);
    }

    public static Collection<ModifierId> getAllIds() {
        return Collections.unmodifiableSet(MODIFIERS.keySet());
    }

    /** A modifier made of the JSON's "modules", each read by the loader its "type" names. */
    public static Modifier loadModifier(ModifierId id, JsonObject json) {
        ModuleHookMap.Builder builder = ModuleHookMap.builder();
        Integer priority = null;
        if (json.has("modules"))
            for (JsonElement element : json.getAsJsonArray("modules")) {
                ModifierModule module = ModifierModule.LOADER.deserialize(element.getAsJsonObject());
                builder.addModule(module);
                Integer p = module.getPriority();
                if (p != null && priority == null)
                    priority = p;
            }
        int color = json.has("color") ? Integer.parseInt(json.get("color").getAsString(), 16) : 0xFFFFFF;
        Modifier modifier = new ComposableModifier(builder.build(), color, priority == null ? Modifier.DEFAULT_PRIORITY : priority);
        modifier.setId(id);
        return modifier;
    }

    private static class ComposableModifier extends Modifier {
        private final int priority;

        ComposableModifier(ModuleHookMap hooks, int color, int priority) {
            super(hooks, color);
            this.priority = priority;
        }

        @Override
        public int getPriority() {
            return priority;
        }
    }
}
