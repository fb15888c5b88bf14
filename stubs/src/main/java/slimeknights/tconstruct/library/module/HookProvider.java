// Stand-in for TC's HookProvider: a module naming the hooks it answers when added without explicit hooks.
package slimeknights.tconstruct.library.module;

import java.util.List;

public interface HookProvider {
    List<ModuleHook<?>> getDefaultHooks();

    static List<ModuleHook<?>> defaultHooks(ModuleHook<?>... hooks) {
        return List.of(hooks);
    }
}
