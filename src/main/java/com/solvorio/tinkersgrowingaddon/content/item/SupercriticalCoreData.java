/*
 * Defines the critical_core item with BaseItemData's default Item and a texture key equal to its
 * id. Only English and Japanese names are given and other locales get null. INSTANCE is the single
 * shared definition.
 */
package com.solvorio.tinkersgrowingaddon.content.item;

import com.solvorio.tinkersgrowingaddon.content.item.api.BaseItemData;

public class SupercriticalCoreData extends BaseItemData{

    private SupercriticalCoreData() {
        super("critical_core");
    }

    @Override
    protected String provideLocaleName(String locale) {
        return switch(locale){
            case "en_us" -> "Supercritical Stabilized Core";
            case "ja_jp" -> "超臨界安定コア";
            default -> null;
        };
    }
    
    public static final SupercriticalCoreData INSTANCE = new SupercriticalCoreData();
}
