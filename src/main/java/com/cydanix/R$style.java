package com.cydanix;

/**
 * Static int identifiers for five named styles; the fields are not final.
 */
public final class R$style {
    public static int Theme_Cydanix = 2131886583;
    public static int Theme_Cydanix_Base = 2131886584;
    public static int Theme_Cydanix_Button = 2131886585;
    public static int Theme_Cydanix_Cocos = 2131886586;
    public static int Theme_Cydanix_Dialog = 2131886587;
}
