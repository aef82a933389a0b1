/*
 * Attribute arrays and their index constants, used to read custom attributes. Each array holds
 * R$attr identifiers.
 */
package com.cydanix.member.common;

public final class R$styleable {
    public static int[] MoreCommonItem = {2130969139, 2130969140, 2130969480};
    public static int[] MoreCommonSwitchItem = {2130969153, 2130969154, 2130969155, 2130969481};
    /**
     * Each index picks a slot in its array. MoreCommonItem_itemMoreTitle = 1 selects 2130969140,
     * which is R$attr.itemMoreTitle.
     */
    public static int MoreCommonItem_itemMoreIcon = 0;
    public static int MoreCommonItem_itemMoreTitle = 1;
    public static int MoreCommonItem_showSplitLine = 2;
    /**
     * The switch item's indices 0 to 3 line up with the four identifiers in MoreCommonSwitchItem.
     */
    public static int MoreCommonSwitchItem_itemSwitchDescrip = 0;
    public static int MoreCommonSwitchItem_itemSwitchState = 1;
    public static int MoreCommonSwitchItem_itemSwitchTitle = 2;
    public static int MoreCommonSwitchItem_showSwitchSplitLine = 3;
}
