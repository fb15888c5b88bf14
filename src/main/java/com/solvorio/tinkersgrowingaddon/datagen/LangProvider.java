/*
 * Builds one locale's translation file. Entries from an existing hand-written JSON file are added
 * first, then each registered perk and the two core-data singletons add their own keys by calling
 * back into addLocale. The locale given to the constructor drives both the file lookup and the
 * text each contributor supplies.
 */
package com.solvorio.tinkersgrowingaddon.datagen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.content.item.AscenderCoreData;
import com.solvorio.tinkersgrowingaddon.content.item.SupercriticalCoreData;

import java.io.BufferedReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.data.PackOutput;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.data.LanguageProvider;

public class LangProvider extends LanguageProvider {
    private final String locale;
    public LangProvider(PackOutput output, String locale) {
        super(output, "tinkersgrowingaddon", locale);
        // Kept because the base class does not hand the locale back to addTranslations.
        this.locale=locale;
    }

    @Override
    protected void addTranslations() {
        try {
            // existing hand-written translations, looked up from the project root or one level above it
            String relativePath="src/main/resources/assets/tinkersgrowingaddon/lang/"+locale+".json";
            Path pathA=Paths.get(relativePath),pathB=Paths.get("../"+relativePath);
            // The copy at the project root wins. If neither copy exists, the hand-written entries
            // are skipped and only the generated entries below are added.
            Path finalPath=Files.exists(pathA)?pathA:(Files.exists(pathB)?pathB:null);
            if(finalPath!=null){
                try(BufferedReader reader=Files.newBufferedReader(finalPath)){
                    JsonObject json= GsonHelper.m_13859_(reader);
                    // Every value must be a JSON string, because getAsString throws on objects or
                    // arrays. That exception ends the loop, and the remaining file entries are
                    // lost.
                    for(Map.Entry<String, JsonElement> entry : json.entrySet())
                        add(entry.getKey(),entry.getValue().getAsString());
                }
            }
        } catch (Exception e) {
            // A read or parse failure is printed and swallowed, so the perk and core entries below
            // are still generated.
            e.printStackTrace();
        }
        for(PerkBase perk: PerkRegistry.getAllPerks())
            perk.provideLanguage(this,locale);
        AscenderCoreData.INSTANCE.provideLanguage(this,locale);
        SupercriticalCoreData.INSTANCE.provideLanguage(this,locale);
    }

    /**
     * Entries with a null key or value are dropped without error, so a contributor with no text
     * for this locale adds nothing.
     */
    public void addLocale(String key, String value){
        if(key!=null && value!=null)
            add(key,value);
    }
    public void addLocale(Supplier<? extends Item> key, String value){
        if(key!=null && value!=null)
            addItem(key,value);
    }
}
