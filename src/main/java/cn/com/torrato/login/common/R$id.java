/*
 * View ID resources for a login item's container, logo and title, a code input with four code text
 * cells and four line views, and a grant button beside privacy text.
 */
package cn.com.torrato.login.common;

public final class R$id {
    public static int btn_login_container = 0x7f09009f;
    public static int et_code = 0x7f09013e; // 验证码输入框
    public static int grant_btn = 0x7f090193; // 授权按钮
    public static int iv_login_item_logo = 0x7f09022a;
    public static int ll_code = 0x7f0902a7; // 验证码输入容器
    public static int privacy_view = 0x7f090400;
    public static int tv_code1 = 0x7f090563;
    public static int tv_code2 = 0x7f090564;
    public static int tv_code3 = 0x7f090565;
    public static int tv_code4 = 0x7f090566;
    public static int tv_login_item_title = 0x7f09059a;
    public static int v1 = 0x7f0905f9;
    public static int v2 = 0x7f0905fa;
    public static int v3 = 0x7f0905fb;
    public static int v4 = 0x7f0905fc;
}
