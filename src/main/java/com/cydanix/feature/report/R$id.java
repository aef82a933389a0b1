/*
 * View IDs for this feature's layouts, one static int per ID name and ascending in declaration
 * order; a findViewById or findChildViewById call resolves a view by passing one of these values.
 */
package com.cydanix.feature.report;

public final class R$id {
    public static int cardView = 2131296429;
    public static int edit_title = 2131296565;
    public static int et_money_sum = 2131296577;
    public static int et_reason = 2131296580;
    public static int img_delete = 2131296720;
    public static int img_photo = 2131296721;
    /**
     * Mixed-case names such as ivBack and tvTitle are IDs of their own; ivBack here and iv_back in
     * the tags package hold different values.
     */
    public static int ivBack = 2131296753;
    public static int iv_avatar = 2131296773;
    public static int layout_header = 2131296870;
    public static int layout_photos = 2131296875;
    public static int ll_money_sum = 2131296943;
    public static int play = 2131297267;
    public static int report_center_loading = 2131297338;
    public static int report_connect_tv = 2131297339;
    public static int report_picture_type = 2131297341;
    public static int report_rl = 2131297342;
    public static int root_container = 2131297361;
    public static int rv_layout = 2131297371;
    public static int rv_report_first = 2131297372;
    public static int rv_report_img = 2131297373;
    public static int rv_report_second = 2131297374;
    public static int sb_set_dialog = 2131297381;
    public static int text_report_desc = 2131297565;
    public static int tvTitle = 2131297621;
    public static int tv_complaint_content = 2131297641;
    public static int tv_image_counts = 2131297673;
    public static int tv_option = 2131297704;
    /**
     * Holds the same value as tv_submit in the tags package's id class, so one number names that
     * view in both packages.
     */
    public static int tv_submit = 2131297732;
    public static int tv_text_counts = 2131297738;
    public static int tv_title_first = 2131297741;
    public static int tv_title_second = 2131297744;
}
