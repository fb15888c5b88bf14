// Stand-in for TC's ModifierModule: a reusable piece of modifier behaviour, loaded from modifier JSON by its "type".
package slimeknights.tconstruct.library.modifiers.modules;

import slimeknights.mantle.data.loadable.record.RecordLoadable;
import slimeknights.mantle.data.registry.GenericLoaderRegistry;
import slimeknights.tconstruct.library.module.HookProvider;

public interface ModifierModule extends HookProvider {
    /** Module loaders by id; LOADER.deserialize(json) reads a module whose "type" names its loader. */
    GenericLoaderRegistry<ModifierModule> LOADER = new GenericLoaderRegistry<>();

    RecordLoadable<? extends ModifierModule> getLoader();

    /** The priority the module gives the modifier it joins, or null for none. */
    default Integer getPriority() {
        return null;
    }
}
