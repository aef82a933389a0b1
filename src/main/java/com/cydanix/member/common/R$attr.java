/*
 * Integer resource identifiers for attributes. The same values appear as entries in the
 * R$styleable arrays.
 */
package com.cydanix.member.common;

public final class R$attr {
    public static int itemMoreIcon = 2130969139;
    public static int itemMoreTitle = 2130969140;
    public static int itemSwitchDescrip = 2130969153;
    public static int itemSwitchState = 2130969154;
    public static int itemSwitchTitle = 2130969155;
    public static int showSplitLine = 2130969480;
    public static int showSwitchSplitLine = 2130969481;
}
