/*
 * Integer view IDs; the binding classes in this package pass these values to findChildViewById and
 * report the resource name of any one that is missing.
 */
package com.cydanix.feature.member.tags;

public final class R$id {
    public static int cl_root = 2131296455;
    public static int content_loading_view = 2131296491;
    public static int cv_header = 2131296505;
    public static int end = 2131296569;
    public static int iv_back = 2131296777;
    public static int recycler = 2131297333;
    public static int skip_btn = 2131297442;
    public static int start = 2131297491;
    public static int submit_loading_view = 2131297510;
    public static int tag_tv = 2131297540;
    public static int tv_limit_tip = 2131297689;
    /**
     * Holds the same value as tv_submit in the report package's id class.
     */
    public static int tv_submit = 2131297732;
    public static int tv_tags_title = 2131297737;
    public static int tv_title = 2131297740;
}
