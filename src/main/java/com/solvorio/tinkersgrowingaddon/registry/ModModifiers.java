/*
 * Registers the growable and ascended tool modifiers with the Tinkers' Construct modifier register
 * under the tinkersgrowingaddon namespace; register attaches that register to the mod bus.
 */
package com.solvorio.tinkersgrowingaddon.registry;

import com.solvorio.tinkersgrowingaddon.modifiers.AscendedModifier;
import com.solvorio.tinkersgrowingaddon.modifiers.GrowableModifier;

import net.minecraftforge.eventbus.api.IEventBus;

import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;
import slimeknights.tconstruct.library.modifiers.util.StaticModifier;

public class ModModifiers {
    public static final ModifierDeferredRegister MODIFIERS =
            ModifierDeferredRegister.create("tinkersgrowingaddon");

    /**
     * StaticModifier keeps the id and later resolves to the instance built by the constructor
     * reference once registration has run.
     */
    public static final StaticModifier<GrowableModifier> GROWABLE = MODIFIERS.register("growable",GrowableModifier::new);
    public static final StaticModifier<AscendedModifier> ASCENDED = MODIFIERS.register("ascended",AscendedModifier::new);

    public static void register(IEventBus modBus){
        MODIFIERS.register(modBus);
    }
}
