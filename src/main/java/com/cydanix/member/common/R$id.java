/*
 * Integer resource identifiers for views, used with findViewById on the matching inflated layouts.
 * The fields are static but not final, so they are not compile-time constants and cannot be used
 * as switch case labels.
 */
package com.cydanix.member.common;

public final class R$id {
    public static int baseLayout = 2131296375;
    public static int et_code = 2131296574;
    public static int fl_container = 2131296629;
    public static int include_top_bar = 2131296722;
    public static int iv_arrow = 2131296771;
    public static int iv_back = 2131296777;
    public static int iv_delete = 2131296789;
    public static int iv_empty_placeholder = 2131296795;
    public static int iv_title_right = 2131296840;
    public static int layout_switch_item = 2131296884;
    public static int ll_code = 2131296935;
    public static int loading = 2131296949;
    public static int switch_btn = 2131297520;
    public static int titleBar = 2131297579;
    public static int tv_badge = 2131297628;
    /**
     * tv_code1 through tv_code4 take consecutive values, as do v1 through v4 further down.
     */
    public static int tv_code1 = 2131297635;
    public static int tv_code2 = 2131297636;
    public static int tv_code3 = 2131297637;
    public static int tv_code4 = 2131297638;
    public static int tv_descrip = 2131297651;
    public static int tv_empty_action = 2131297657;
    public static int tv_empty_content = 2131297658;
    public static int tv_empty_title = 2131297659;
    public static int tv_left_title = 2131297688;
    public static int tv_middle_text = 2131297693;
    public static int tv_more_title = 2131297696;
    public static int tv_title = 2131297740;
    public static int tv_title_right = 2131297743;
    public static int v1 = 2131297785;
    public static int v2 = 2131297786;
    public static int v3 = 2131297787;
    public static int v4 = 2131297788;
    public static int viewPager = 2131297795;
    /**
     * Any of these identifiers only finds a view if the inflated layout declares it. Otherwise the
     * lookup returns null.
     */
    public static int view_split_line = 2131297813;
}
