/*
 * Static integer view IDs; LoginFragmentGuideBinding.bind looks up eight of them with
 * ViewBindings.findChildViewById, but does not look up rootLayout.
 */
package cn.com.torrato.login.api;

public final class R$id {
    public static int fcv_login_email = 2131296609;
    public static int fcv_login_facebook = 2131296610;
    public static int fcv_login_google = 2131296611;
    public static int gl_center = 2131296656;
    public static int iv_bg = 2131296778;
    public static int iv_top_logo = 2131296842;
    public static int loading_view = 2131296950;
    public static int privacy_view = 2131297280;
    public static int rootLayout = 2131297360;
}
