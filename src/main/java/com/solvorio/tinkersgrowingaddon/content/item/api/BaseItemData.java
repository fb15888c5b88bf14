/*
 * Base for item definitions that tie one id to its registration, its one-layer item texture and a
 * display name per locale. Subclasses supply the name through provideLocaleName and may override
 * makeItem to build a different Item. registerItem stores the RegistryObject, which the texture
 * and language steps then reuse.
 */
package com.solvorio.tinkersgrowingaddon.content.item.api;

import com.solvorio.tinkersgrowingaddon.datagen.ItemTextureProvider;
import com.solvorio.tinkersgrowingaddon.datagen.LangProvider;
import com.solvorio.tinkersgrowingaddon.datagen.inte.IAddItem;
import com.solvorio.tinkersgrowingaddon.datagen.inte.IAddLocale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds one item's id and texture key. registryObject stays null until registerItem runs, so
 * getItemRL, provideTextureInfo and provideLanguage only work after registration.
 */
public abstract class BaseItemData implements IAddItem,IAddLocale{
    private final String id;
    /**
     * Texture key for the one-layer model. It equals the id unless the two-argument constructor
     * sets it.
     */
    private final String textureKey;

    protected RegistryObject<Item> registryObject = null;
    public BaseItemData(String id){
        this.id = id;
        this.textureKey = id;
    }

    public BaseItemData(String id,String textureKey){
        this.id = id;
        this.textureKey = textureKey;
    }

    public String getId() {
        return id;
    }

    /**
     * Before registerItem this returns null instead of throwing.
     */
    public final Item getItem(){
        return registryObject == null?null:registryObject.get();
    }

    public final ResourceLocation getItemRL(){
        return registryObject.getId();
    }

    /**
     * Default item with plain properties; subclasses such as AscenderCoreData override this.
     */
    protected Item makeItem(){
        return new Item(new Item.Properties().m_41487_(64));
    }

    @Override
    public RegistryObject<Item> registerItem(DeferredRegister<Item> registry) {
        // Passes makeItem as a supplier, so the Item is created when the deferred register fires
        // rather than here. A second call replaces the stored object.
        registryObject = registry.register(id, this::makeItem);
        return registryObject;
    }

    @Override
    public void provideTextureInfo(ItemTextureProvider prov) {
        prov.addOneLayerTexture(registryObject, textureKey);
    }

    @Override
    public void provideLanguage(LangProvider prov, String locale) {
        prov.addLocale(registryObject, provideLocaleName(locale));
    }
    /**
     * Returns the display name for a locale code such as en_us. The value is passed unchanged to
     * LangProvider.addLocale.
     */
    protected abstract String provideLocaleName(String locale);
}
