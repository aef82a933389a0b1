/*
 * Integer resource identifiers for layouts. Each is passed to an inflater to build the matching
 * view hierarchy.
 */
package com.cydanix.member.common;

public final class R$layout {
    public static int fragment_big_picture_common = 2131492934;
    public static int fragment_common_picture_selector = 2131492935;
    public static int item_more_common = 2131492966;
    public static int item_more_common_switch = 2131492967;
    public static int member_common_empty_view = 2131492996;
    public static int member_common_toolbar = 2131492997;
    public static int view_teen_model_password_input = 2131493305;
}
