/*
 * Assigns an integer identifier to each drawable resource the kit exposes, from backgrounds and
 * shapes to icons, selectors, ripples and placeholder images. Entries are in name order and their
 * values rise strictly with it, so each name has its own identifier. The large jumps between some
 * neighbouring values mean this class declares only part of the identifiers in its range. The
 * fields are public, static and not final, so every read goes through the field at run time.
 */
package com.torrato.core.uikit;

public final class R$drawable {
    public static int a1 = 2131230730;
    public static int a2 = 2131230731;
    public static int a3 = 2131230732;
    public static int a4 = 2131230733;
    public static int a5 = 2131230734;
    public static int a6 = 2131230735;
    public static int a7 = 2131230736;
    public static int b1 = 2131230823;
    public static int b2 = 2131230824;
    public static int b3 = 2131230825;
    public static int b4 = 2131230826;
    public static int b5 = 2131230827;
    public static int b6 = 2131230828;
    public static int b7 = 2131230829;
    /**
     * The bg_ entries share a prefix but are distinct resources. bg_dialog_bottom_1 and
     * bg_dialog_bottom_2 are consecutive identifiers, while the four bg_s2_ entries jump ahead to
     * 2131230867, so identifiers this class does not declare lie between them.
     */
    public static int bg_cfff_r16 = 2131230844;
    public static int bg_dialog_bottom_1 = 2131230847;
    public static int bg_dialog_bottom_2 = 2131230848;
    public static int bg_s2_sc661f30_c00d924_r16 = 2131230867;
    public static int bg_s2_sc661f30_ccbcbcb_r16 = 2131230868;
    public static int bg_s2_sc661f30_cff4d4d_r16 = 2131230869;
    public static int bg_s2_scffffff_cffe0a3_r16 = 2131230870;
    public static int c1 = 2131230882;
    public static int c2 = 2131230883;
    public static int c3 = 2131230884;
    public static int c4 = 2131230885;
    public static int c5 = 2131230886;
    public static int c6 = 2131230887;
    public static int d1 = 2131230936;
    public static int d2 = 2131230937;
    public static int d3 = 2131230938;
    public static int d4 = 2131230939;
    public static int d5 = 2131230940;
    public static int d6 = 2131230941;
    public static int d7 = 2131230942;
    public static int e1 = 2131230949;
    public static int e2 = 2131230950;
    public static int e3 = 2131230951;
    public static int e4 = 2131230952;
    public static int e5 = 2131230953;
    public static int e6 = 2131230954;
    public static int e7 = 2131230955;
    public static int f1 = 2131230997;
    public static int f2 = 2131230998;
    public static int f3 = 2131230999;
    public static int f4 = 2131231000;
    public static int f5 = 2131231001;
    public static int f6 = 2131231002;
    public static int friend_live_stroke_blue = 2131231005;
    public static int g1 = 2131231006;
    public static int g2 = 2131231007;
    public static int g3 = 2131231008;
    public static int g4 = 2131231009;
    public static int g5 = 2131231010;
    public static int g6 = 2131231011;
    public static int g7 = 2131231012;
    public static int h1 = 2131231015;
    public static int h2 = 2131231016;
    public static int h3 = 2131231017;
    public static int h4 = 2131231018;
    public static int h5 = 2131231019;
    public static int h6 = 2131231020;
    public static int h7 = 2131231021;
    public static int i1 = 2131231022;
    public static int i2 = 2131231023;
    public static int i3 = 2131231024;
    public static int i4 = 2131231025;
    public static int i5 = 2131231026;
    public static int i6 = 2131231027;
    /**
     * ic_avatar_default here and uikit_img_avatar_default and uikit_img_avatar_default_circle
     * further down are three separate identifiers. Swapping one name for another changes which
     * image is used, not just how it is referred to.
     */
    public static int ic_avatar_default = 2131231028;
    public static int ic_like_count = 2131231041;
    public static int ic_member_info_keepsake_empty = 2131231042;
    public static int icon_avatar_camera = 2131231058;
    /**
     * The table mixes prefixes such as login_, member_, msg_, pay_ and profile_ with meow_ and
     * uikit_. A prefix is only part of the name; every field is a plain int looked up the same
     * way.
     */
    public static int login_icon_delete_num = 2131231088;
    public static int member_bg_ach_big = 2131231106;
    /**
     * The meow_bg_btn_common group runs from the unnumbered name through _2 to _9, with
     * consecutive identifiers 2131231109 to 2131231117. There is no meow_bg_btn_common_1 field.
     */
    public static int meow_bg_btn_common = 2131231109;
    public static int meow_bg_btn_common_2 = 2131231110;
    public static int meow_bg_btn_common_3 = 2131231111;
    public static int meow_bg_btn_common_4 = 2131231112;
    public static int meow_bg_btn_common_5 = 2131231113;
    public static int meow_bg_btn_common_6 = 2131231114;
    public static int meow_bg_btn_common_7 = 2131231115;
    public static int meow_bg_btn_common_8 = 2131231116;
    public static int meow_bg_btn_common_9 = 2131231117;
    public static int meow_bg_common_r12 = 2131231118;
    public static int meow_bg_hint_confuse = 2131231119;
    public static int meow_bg_hint_fail = 2131231120;
    public static int meow_bg_hint_happy = 2131231121;
    public static int meow_bg_hint_hi = 2131231122;
    public static int meow_bg_lr_r99 = 2131231123;
    /**
     * After meow_bg_online the values jump from 2131231126 to 2131231135, so this class declares
     * nothing between meow_bg_online and meow_bg_round_rect_c661f30.
     */
    public static int meow_bg_online = 2131231126;
    public static int meow_bg_round_rect_c661f30 = 2131231135;
    public static int meow_bg_round_rect_end = 2131231136;
    public static int meow_bg_rr_cffe5b0_sfff7e6_r8 = 2131231137;
    public static int meow_bg_top_head = 2131231138;
    public static int meow_c33ffffff_r16 = 2131231141;
    public static int meow_cb3ffffff_r16 = 2131231142;
    public static int meow_common_background = 2131231143;
    public static int meow_common_cutout_background = 2131231144;
    /**
     * meow_common_dialog_all_r16, meow_common_dialog_r16 and meow_common_dialog_r32 are three
     * separate drawables. uikit_shape_dialog_all further down is yet another distinct identifier.
     */
    public static int meow_common_dialog_all_r16 = 2131231145;
    public static int meow_common_dialog_r16 = 2131231146;
    public static int meow_common_dialog_r32 = 2131231147;
    public static int meow_dialog_bg = 2131231148;
    public static int meow_dialog_close = 2131231149;
    /**
     * meow_green_btn_54dp and meow_grey_btn_54dp differ by one letter in name and by one in value
     * (2131231151 and 2131231152). Mixing them up still compiles and simply picks the other
     * drawable.
     */
    public static int meow_green_btn_54dp = 2131231151;
    public static int meow_grey_btn_54dp = 2131231152;
    public static int meow_ic_add_10dp = 2131231153;
    public static int meow_ic_add_16dp = 2131231154;
    /**
     * Back icons are spread over several names: meow_ic_back_3 and meow_ic_back_4 here, and
     * uikit_ic_back_2, uikit_ic_back_black, uikit_ic_back_white and uikit_ic_head_back under
     * uikit_. None of them is numbered 1.
     */
    public static int meow_ic_back_3 = 2131231165;
    public static int meow_ic_back_4 = 2131231166;
    public static int meow_ic_camera_2 = 2131231167;
    public static int meow_ic_canlendar = 2131231168;
    /**
     * meow_ic_close_1 is the only close icon under meow_. Further down there are nine names
     * starting with uikit_ic_close, plus uikit_icon_close_white_circle, each a separate
     * identifier.
     */
    public static int meow_ic_close_1 = 2131231174;
    public static int meow_ic_copy = 2131231175;
    public static int meow_ic_dark_delete = 2131231176;
    /**
     * meow_ic_del_select and meow_ic_del_unselect are two separate identifiers, so code that shows
     * both states has to pick the field for each state itself.
     */
    public static int meow_ic_del_select = 2131231177;
    public static int meow_ic_del_unselect = 2131231178;
    public static int meow_ic_delete = 2131231179;
    public static int meow_ic_editor = 2131231180;
    public static int meow_ic_exclamation_point = 2131231181;
    /**
     * The values jump from meow_ic_exclamation_point at 2131231181 to meow_ic_house at 2131231195,
     * another range this class leaves undeclared.
     */
    public static int meow_ic_house = 2131231195;
    public static int meow_ic_meow_coin = 2131231196;
    public static int meow_ic_more = 2131231197;
    /**
     * meow_ic_more, meow_ic_more_2, meow_ic_more_3 and meow_ic_more_bg are four consecutive
     * identifiers, each referenced on its own.
     */
    public static int meow_ic_more_2 = 2131231198;
    public static int meow_ic_more_3 = 2131231199;
    public static int meow_ic_more_bg = 2131231200;
    public static int meow_ic_publish_2 = 2131231201;
    public static int meow_ic_question_mark = 2131231202;
    public static int meow_ic_question_mark_1 = 2131231203;
    /**
     * meow_ic_right runs from the unnumbered name to _4 with no _1. The uikit_ic_arrow_right_
     * names further down are separate identifiers again.
     */
    public static int meow_ic_right = 2131231204;
    public static int meow_ic_right_2 = 2131231205;
    public static int meow_ic_right_3 = 2131231206;
    public static int meow_ic_right_4 = 2131231207;
    public static int meow_ic_save = 2131231210;
    public static int meow_ic_visit = 2131231212;
    public static int meow_input_bg = 2131231213;
    public static int meow_loading_pic = 2131231217;
    /**
     * meow_seekbar_thumb and meow_seekbar_track are consecutive identifiers, and nothing in this
     * class links them. Code that needs both must reference each field.
     */
    public static int meow_seekbar_thumb = 2131231219;
    public static int meow_seekbar_track = 2131231220;
    public static int meow_sffdd99_cfff_r12 = 2131231221;
    public static int meow_sfff7f5_cfff_r12 = 2131231222;
    public static int meow_shape_friend_btn_bg = 2131231224;
    public static int meow_stroke_cffdd99_r16 = 2131231233;
    public static int meow_title_bg = 2131231234;
    public static int meow_two_stroke_solid_c00d924 = 2131231235;
    public static int msg_bg_item_count = 2131231256;
    public static int msg_ic_feed_effect = 2131231276;
    public static int pay_ic_gold_icon = 2131231387;
    public static int profile_ic_camera = 2131231400;
    public static int profile_ic_cat_back = 2131231402;
    /**
     * profile_ic_female, profile_ic_male and profile_ic_neutral come with profile_shape_female_bg,
     * profile_shape_male_bg and profile_shape_neutral_bg. uikit_ic_female and uikit_ic_male are
     * further distinct identifiers, and there is no uikit_ neutral counterpart.
     */
    public static int profile_ic_female = 2131231404;
    public static int profile_ic_male = 2131231405;
    public static int profile_ic_message = 2131231406;
    public static int profile_ic_neutral = 2131231407;
    public static int profile_ic_official = 2131231408;
    public static int profile_ic_pet_charm = 2131231409;
    public static int profile_ic_pet_furniture = 2131231410;
    public static int profile_ic_pet_wisdom = 2131231411;
    public static int profile_shape_female_bg = 2131231414;
    public static int profile_shape_func_bg = 2131231415;
    public static int profile_shape_male_bg = 2131231417;
    public static int profile_shape_neutral_bg = 2131231419;
    /**
     * From uikit_avatar_ring_bg at 2131231479 to the last field at 2131231573, the entries run
     * without a gap: 95 names over 95 consecutive identifiers.
     */
    public static int uikit_avatar_ring_bg = 2131231479;
    public static int uikit_bg_base_input_dialog_confirm = 2131231480;
    public static int uikit_bg_base_input_dialog_edit = 2131231481;
    public static int uikit_bg_loading = 2131231482;
    public static int uikit_bg_round_rect = 2131231483;
    public static int uikit_bound_oval = 2131231484;
    /**
     * The photo mark shapes under uikit_emoji_shape_ are numbered 2 to 4. uikit_shape_photo_mark1
     * and uikit_shape_photo_mark2 further down are a separate pair, so
     * uikit_emoji_shape_photo_mark2 and uikit_shape_photo_mark2 are different identifiers.
     */
    public static int uikit_emoji_icon_collection = 2131231485;
    public static int uikit_emoji_icon_delete = 2131231486;
    public static int uikit_emoji_icon_hot = 2131231487;
    public static int uikit_emoji_icon_normal = 2131231488;
    public static int uikit_emoji_icon_tranship = 2131231489;
    public static int uikit_emoji_selector_bg = 2131231490;
    public static int uikit_emoji_shape_photo_mark2 = 2131231491;
    public static int uikit_emoji_shape_photo_mark3 = 2131231492;
    public static int uikit_emoji_shape_photo_mark4 = 2131231493;
    /**
     * uikit_ic_arrow_back_ios_gray and its _pressed twin are separate images one identifier apart.
     * uikit_ic_arrow_back_ios_light_bold, uikit_ic_arrow_back_light and the uikt_ entry at the end
     * are three more back-arrow names.
     */
    public static int uikit_ic_arrow_back_ios_gray = 2131231494;
    public static int uikit_ic_arrow_back_ios_gray_pressed = 2131231495;
    public static int uikit_ic_arrow_back_ios_light_bold = 2131231496;
    public static int uikit_ic_arrow_back_light = 2131231497;
    public static int uikit_ic_arrow_end = 2131231498;
    public static int uikit_ic_arrow_light_ios_white = 2131231499;
    public static int uikit_ic_arrow_right_dark = 2131231500;
    public static int uikit_ic_arrow_right_gray = 2131231501;
    public static int uikit_ic_arrow_right_light = 2131231502;
    public static int uikit_ic_back_2 = 2131231503;
    public static int uikit_ic_back_black = 2131231504;
    public static int uikit_ic_back_white = 2131231505;
    public static int uikit_ic_camera_cancel = 2131231506;
    public static int uikit_ic_camera_confirm = 2131231507;
    public static int uikit_ic_close = 2131231508;
    public static int uikit_ic_close_dark = 2131231509;
    public static int uikit_ic_close_gray_little = 2131231510;
    public static int uikit_ic_close_light = 2131231511;
    public static int uikit_ic_close_solid_dark = 2131231512;
    public static int uikit_ic_close_solid_gray = 2131231513;
    public static int uikit_ic_close_solid_light = 2131231514;
    public static int uikit_ic_close_style1 = 2131231515;
    public static int uikit_ic_close_svg_round = 2131231516;
    public static int uikit_ic_emoji_clear = 2131231517;
    public static int uikit_ic_failed = 2131231518;
    public static int uikit_ic_female = 2131231519;
    public static int uikit_ic_head_back = 2131231520;
    public static int uikit_ic_male = 2131231521;
    /**
     * The six uikit_ic_online names (plain, _1, _2, _just, _red, _room) hold consecutive
     * identifiers 2131231522 to 2131231527.
     */
    public static int uikit_ic_online = 2131231522;
    public static int uikit_ic_online_1 = 2131231523;
    public static int uikit_ic_online_2 = 2131231524;
    public static int uikit_ic_online_just = 2131231525;
    public static int uikit_ic_online_red = 2131231526;
    public static int uikit_ic_online_room = 2131231527;
    public static int uikit_ic_pause = 2131231528;
    public static int uikit_ic_play = 2131231529;
    public static int uikit_ic_praise = 2131231530;
    /**
     * uikit_ic_refresh and uikit_ic_refresh_disabled are two adjacent identifiers, and
     * uikit_selector_titlebar_refresh further down is a third, distinct one.
     */
    public static int uikit_ic_refresh = 2131231531;
    public static int uikit_ic_refresh_disabled = 2131231532;
    public static int uikit_ic_success = 2131231533;
    public static int uikit_icon_close_white_circle = 2131231534;
    public static int uikit_image_loading = 2131231535;
    public static int uikit_img_avatar_default = 2131231536;
    public static int uikit_img_avatar_default_circle = 2131231537;
    public static int uikit_img_content_private = 2131231538;
    public static int uikit_img_empty_data = 2131231539;
    public static int uikit_img_network_error = 2131231540;
    /**
     * The uikit_ripple_ and uikit_selector_ groups give each look its own identifier. For example,
     * uikit_selector_btn_negative and uikit_selector_btn_negative_dialog differ only in a suffix
     * but are 2131231547 and 2131231548.
     */
    public static int uikit_ripple_borderless_light = 2131231541;
    public static int uikit_ripple_btn_default = 2131231542;
    public static int uikit_ripple_btn_gray = 2131231543;
    public static int uikit_ripple_btn_gray_feiyu = 2131231544;
    public static int uikit_ripple_gray_round_rect = 2131231545;
    public static int uikit_ripple_round_dark = 2131231546;
    public static int uikit_selector_btn_negative = 2131231547;
    public static int uikit_selector_btn_negative_dialog = 2131231548;
    public static int uikit_selector_btn_normal = 2131231549;
    public static int uikit_selector_btn_round_blue = 2131231550;
    public static int uikit_selector_btn_round_yellow = 2131231551;
    public static int uikit_selector_btn_stroke_yellow = 2131231552;
    public static int uikit_selector_camera_btn = 2131231553;
    public static int uikit_selector_dialog_bottom_left = 2131231554;
    public static int uikit_selector_dialog_bottom_right = 2131231555;
    public static int uikit_selector_radius_green = 2131231556;
    public static int uikit_selector_titlebar_refresh = 2131231557;
    public static int uikit_shape_avatar_tag_bg = 2131231558;
    public static int uikit_shape_badge = 2131231559;
    public static int uikit_shape_badge_text = 2131231560;
    public static int uikit_shape_dialog_all = 2131231561;
    public static int uikit_shape_dialog_bottom_left_p = 2131231562;
    public static int uikit_shape_dialog_bottom_right_p = 2131231563;
    public static int uikit_shape_lr_circle_blue = 2131231564;
    public static int uikit_shape_lr_circle_bordler_blue = 2131231565;
    public static int uikit_shape_oval_red = 2131231566;
    public static int uikit_shape_photo_mark1 = 2131231567;
    public static int uikit_shape_photo_mark2 = 2131231568;
    public static int uikit_shape_radius_blue = 2131231569;
    public static int uikit_shape_radius_stroke_white = 2131231570;
    public static int uikit_shape_transparent_bg = 2131231571;
    public static int uikit_titlebar_back_button = 2131231572;
    /**
     * uikt_ic_arrow_back_ios_light, under that exact spelling, is the last entry and holds the
     * largest identifier in this table.
     */
    public static int uikt_ic_arrow_back_ios_light = 2131231573;
}
