/*
 * Holds static, non-final integer IDs for the views referenced by the register feature's layouts,
 * in field-name order. Values are not contiguous, for example cl_content is 2131296449 while
 * barrier is 2131296374. Field names must match the ID names declared in the layout resources.
 */
package com.cydanix.feature.login.register;

public final class R$id {
    /**
     * Each value is only an identifier used to look up a view, not a position or count.
     */
    public static int barrier = 2131296374;
    public static int cl_content = 2131296449;
    public static int et_nickname = 2131296578;
    public static int guildeline_end = 2131296667;
    public static int guildeline_start = 2131296668;
    public static int iv_back = 2131296777;
    public static int iv_bg = 2131296778;
    public static int iv_birthday_arrow = 2131296779;
    public static int limit_tv = 2131296902;
    public static int loading_view = 2131296950;
    public static int register_iv_sex_item = 2131297335;
    public static int register_tv_sex_item = 2131297336;
    public static int rv_sex_list = 2131297376;
    public static int submit_btn = 2131297508;
    public static int submit_cover_view = 2131297509;
    public static int title_tv = 2131297586;
    public static int tv_birthday = 2131297629;
    public static int tv_birthday_title = 2131297630;
    public static int tv_nickname = 2131297700;
    public static int tv_sex = 2131297727;
    public static int tv_sex_desc = 2131297728;
}
