/*
 * Describes the SwitchView attribute set: the array lists attribute IDs in ascending order and
 * each SwitchView_ constant is an index into it.
 */
package com.cydanix.feature.report;

public final class R$styleable {
    public static int[] SwitchView = {2130969047, 2130969130, 2130969358, 2130969359, 2130969412, 2130969413,
            2130969424, 2130969464};
    /**
     * Index 0 selects 2130969047, the value of R$attr.hasShadow; likewise SwitchView_offColor = 2
     * selects 2130969358, matching R$attr.offColor, so reordering the array breaks every index.
     */
    public static int SwitchView_hasShadow = 0;
    public static int SwitchView_isOpened = 1;
    public static int SwitchView_offColor = 2;
    public static int SwitchView_offColorDark = 3;
    public static int SwitchView_primaryColor = 4;
    public static int SwitchView_primaryColorDark = 5;
    public static int SwitchView_ratioAspect = 6;
    public static int SwitchView_shadowColor1 = 7;
}
