/*
 * Holds static integer resource IDs for ten avatar drawables. The fields are public and non-final,
 * so any code can reassign them at runtime.
 */
package com.cydanix.core.common.data;

public final class R$drawable {
    public static int meow_ic_avatar_1 = 2131231155;
    /**
     * The values run in field-name text order rather than numeric order: avatar_10 is 2131231156,
     * right after avatar_1 at 2131231155 and before avatar_2 at 2131231157.
     */
    public static int meow_ic_avatar_10 = 2131231156;
    public static int meow_ic_avatar_2 = 2131231157;
    public static int meow_ic_avatar_3 = 2131231158;
    public static int meow_ic_avatar_4 = 2131231159;
    public static int meow_ic_avatar_5 = 2131231160;
    public static int meow_ic_avatar_6 = 2131231161;
    public static int meow_ic_avatar_7 = 2131231162;
    public static int meow_ic_avatar_8 = 2131231163;
    public static int meow_ic_avatar_9 = 2131231164;
}
