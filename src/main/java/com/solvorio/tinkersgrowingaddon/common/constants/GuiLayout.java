package com.solvorio.tinkersgrowingaddon.common.constants;

/**
 * Workbench menu/screen pixel layout constants.
 */
public class GuiLayout {
    /** Menu GUI size. */
    public static final int WORKBENCH_MENU_WIDTH = 248;
    /**
     * The player inventory starts at y=156, leaving 82 pixels below it in the 238 pixel menu.
     */
    public static final int WORKBENCH_MENU_HEIGHT = 238;


    /** Player inventory top-left. */
    public static final int WORKBENCH_INVENTORY_OFFSET_X = 43;
    public static final int WORKBENCH_INVENTORY_OFFSET_Y = 156;

}
