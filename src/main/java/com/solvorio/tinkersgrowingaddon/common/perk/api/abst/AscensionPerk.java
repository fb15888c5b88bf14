/*
 * Turns polar button coordinates into the screen position passed to PerkBase, and fixes the point
 * type to ASCENSION. The center is (116, 74), and theta counts half-turns since it is multiplied
 * by π: r = 20, theta = 1 gives x = 116 − 20 = 96 and y = 74 + 0 = 74.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.abst;

import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;

import net.minecraft.resources.ResourceLocation;

/**
 * Base class for ascension perks.
 * Places the button by polar coordinates around a fixed center.
 */
public abstract class AscensionPerk extends PerkBase {

    public AscensionPerk(String id, ResourceLocation iconTextureKey, double buttonR, double buttonTheta) {
        super(
                id,
                PerkPointType.ASCENSION,
                iconTextureKey,
                getX(buttonR, buttonTheta),
                getY(buttonR, buttonTheta)
        );
    }

    private static int getX(double r, double theta){
        return 42 + 74 + (int) (r * Math.cos(theta * Math.PI));
    }

    private static int getY(double r, double theta){
        return 0 + 74 + (int) (r * Math.sin(theta * Math.PI));
    }
}
