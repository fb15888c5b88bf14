package com.solvorio.tinkersgrowingaddon.common.constants;

import java.util.Objects;

import slimeknights.tconstruct.library.modifiers.ModifierId;

/**
 *  定数
 */
public class ConstValues {
    //成长修饰符id
    public static final ModifierId GROWABLE_ID = Objects.requireNonNull(
            ModifierId.tryParse(Namekey.MODIFIER_GROWABLE.toString()),
            "Invalid modifier id: " + Namekey.MODIFIER_GROWABLE
    );
}
