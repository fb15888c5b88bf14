/*
 * Contract for anything that adds its own translations to LangProvider.
 */
package com.solvorio.tinkersgrowingaddon.datagen.inte;

import com.solvorio.tinkersgrowingaddon.datagen.LangProvider;

public interface IAddLocale {
    void provideLanguage(LangProvider provider, String locale);
}
