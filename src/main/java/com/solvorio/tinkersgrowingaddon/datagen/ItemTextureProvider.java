/*
 * Generates item model files for the addon's items. registerModels hands this provider to the two
 * core-data singletons, which call back into addOneLayerTexture for their items. Each model
 * inherits from item/generated and has a single layer0 texture taken from this mod's item texture
 * folder.
 */
package com.solvorio.tinkersgrowingaddon.datagen;

import com.solvorio.tinkersgrowingaddon.content.item.AscenderCoreData;
import com.solvorio.tinkersgrowingaddon.content.item.SupercriticalCoreData;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class ItemTextureProvider extends ItemModelProvider {
    public ItemTextureProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "tinkersgrowingaddon", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        AscenderCoreData.INSTANCE.provideTextureInfo(this);
        SupercriticalCoreData.INSTANCE.provideTextureInfo(this);
    }

    public void addOneLayerTexture(String id, String imagePath) {
        // The image path is placed under item/ in the mod namespace, so imagePath "cores/x"
        // resolves to the modLoc texture item/cores/x.
        withExistingParent(id, "item/generated").texture("layer0", modLoc("item/" + imagePath));
    }

    public void addOneLayerTexture(RegistryObject<?> item, String imagePath) {
        addOneLayerTexture(item.getId().m_135815_(), imagePath);
    }
}
