/*
 * Attribute resource IDs; each value also appears in R$styleable.SwitchView at the index named by
 * the matching SwitchView_ constant.
 */
package com.cydanix.feature.report;

public final class R$attr {
    public static int hasShadow = 2130969047;
    public static int isOpened = 2130969130;
    public static int offColor = 2130969358;
    public static int offColorDark = 2130969359;
    public static int primaryColor = 2130969412;
    public static int primaryColorDark = 2130969413;
    public static int ratioAspect = 2130969424;
    public static int shadowColor1 = 2130969464;
}
