/*
 * Holds seven static integer view ids whose names match the ids that the age binding's bind method
 * looks up, one for each of its seven lookups.
 */
package com.cydanix.feature.member.age;

public final class R$id {
    public static int meow_days_picker_view = 2131297009;
    public static int meow_days_tv_view = 2131297010;
    public static int meow_month_picker_view = 2131297040;
    public static int meow_month_tv_view = 2131297041;
    public static int meow_submit_btn = 2131297046;
    public static int meow_year_picker_view = 2131297057;
    public static int meow_year_tv_view = 2131297058;
}
