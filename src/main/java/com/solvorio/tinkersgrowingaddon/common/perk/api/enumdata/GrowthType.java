/*
 * Three categories that perks are grouped by; ISpecializer filters growth perks by them.
 */
package com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata;

public enum GrowthType {
    ACTIVE,
    PASSIVE,
    IDLE
}
