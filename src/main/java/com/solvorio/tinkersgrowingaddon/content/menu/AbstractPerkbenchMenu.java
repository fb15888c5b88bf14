package com.solvorio.tinkersgrowingaddon.content.menu;

import com.solvorio.tinkersgrowingaddon.common.constants.GuiLayout;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkBase;
import com.solvorio.tinkersgrowingaddon.common.perk.PerkRegistry;
import com.solvorio.tinkersgrowingaddon.common.perk.api.enumdata.PerkPointType;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Base for the perk workbench menus. It binds one block position, the block type expected there,
 * and the PerkPointType that picks the offered perks.
 */
public abstract class AbstractPerkbenchMenu extends AbstractContainerMenu{
    protected final BlockPos pos;
    protected final Level level;

    protected final Block validBlock;

    public final PerkPointType usingPointType;

    /**
     * 构造函数：绑定方块坐标与容器 ID，并添加玩家背包槽位。
     *
     * @param menuType 该菜单的类型注册对象
     * @param id       容器 ID
     * @param inv      玩家背包 Inventory 引用
     * @param pos      绑定方块的坐标，用于在 {@link #m_6875_} 中进行有效性校验
     * @param validBlock 用于有效性校验的方块
     * @param usingPointType 使用的点数类型
     */
    public AbstractPerkbenchMenu(MenuType<?> menuType, int id, Inventory inv, BlockPos pos, Block validBlock, PerkPointType usingPointType) {
        super(menuType, id);
        this.pos = pos;
        this.level = inv.f_35978_.m_9236_();
        this.validBlock = validBlock;
        // With 43 and 156, storage rows sit at y 156, 174 and 192, the hotbar at y 213, and
        // columns run from x 43 to 187.
        this.addPlayerSlots(inv, GuiLayout.WORKBENCH_INVENTORY_OFFSET_X, GuiLayout.WORKBENCH_INVENTORY_OFFSET_Y);
        this.usingPointType = usingPointType;
    }

    /**
     * 核心验证：判断当前玩家是否仍然可以操作该容器。
     * 依据：该坐标处的方块是否匹配，以及与方块中心的距离平方是否不超过 64.0（即 8 格内）。
     *
     * @param player 当前玩家
     * @return true 表示可继续使用，false 则界面会被关闭
     */
    public boolean m_6875_(Player player) {
        // Only the block type at pos is compared, so any block of that type at the spot keeps the
        // menu usable.
        return this.level.m_8055_(this.pos).m_60713_(this.validBlock) && player.m_20275_(this.pos.m_123341_() + 0.5, this.pos.m_123342_() + 0.5, this.pos.m_123343_() + 0.5) <= 64.0;
    }

    /**
     * 将玩家主背包及快捷栏添加为容器槽位。
     * 玩家背包结构索引：
     * <ul>
     *     <li>0-8: 快捷栏 Hotbar</li>
     *     <li>9-35: 主背包 Storage</li>
     *     <li>36-39: 盔甲栏 Armor</li>
     *     <li>40: 副手 Offhand</li>
     * </ul>
     *
     * @param inv     玩家背包句柄
     * @param leftCol 左侧起始基准 X 坐标
     * @param topRow  顶行（主仓库）基准 Y 坐标
     */
    private void addPlayerSlots(Inventory inv, int leftCol, int topRow) {
        int i;
        int row;
        // Storage rows are added before the hotbar, so this menu's first 27 slots map to inventory
        // 9-35 and the next 9 to 0-8.
        for (row = 0; row < 3; ++row) {
            for (i = 0; i < 9; ++i) {
                //从i=0排到i=8是快捷栏，从i=9开始才是主背包
                int index = i + row * 9 + 9;
                // For example, row 2, i 8 gives 8 + 18 + 9 = 35, the last storage slot.
                this.m_38897_(new Slot(inv, index, leftCol + i * 18, topRow + row * 18));
            }
        }
        for (i = 0; i < 9; ++i) {
            // 156 + 58 - 1 = 213, a 3-pixel gap below the third storage row, which ends at 210.
            row = topRow + 58;
            this.m_38897_(new Slot(inv, i, leftCol + i * 18, row - 1));
        }
    }

    /**
     * 快速传送 (Shift+Click) 行为：不转移任何物品。
     *
     * @param player 执行操作的玩家
     * @param index  触发的槽位索引号
     * @return 空的 {@link ItemStack#f_41583_}
     */
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    public List<? extends PerkBase> getAllowedPerks(){
        // The list is looked up from usingPointType on every call.
        return PerkRegistry.getPerksFromPointType(usingPointType);
    }
}
