package androidx.lifecycle.extensions;

public final class R {

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2130772008;

        private anim() {
        }
    }

    public static final class attr {
        public static int alpha = 2130968630;
        public static int font = 2130969024;
        public static int fontProviderAuthority = 2130969026;
        public static int fontProviderCerts = 2130969027;
        public static int fontProviderFetchStrategy = 2130969028;
        public static int fontProviderFetchTimeout = 2130969029;
        public static int fontProviderPackage = 2130969030;
        public static int fontProviderQuery = 2130969031;
        public static int fontStyle = 2130969033;
        public static int fontVariationSettings = 2130969034;
        public static int fontWeight = 2130969035;
        public static int ttcIndex = 2130969762;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131099923;
        public static int notification_icon_bg_color = 2131099924;
        public static int ripple_material_light = 2131099948;
        public static int secondary_text_default_material_light = 2131099950;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165292;
        public static int compat_button_inset_vertical_material = 2131165293;
        public static int compat_button_padding_horizontal_material = 2131165294;
        public static int compat_button_padding_vertical_material = 2131165295;
        public static int compat_control_corner_material = 2131165296;
        public static int compat_notification_large_icon_max_height = 2131165297;
        public static int compat_notification_large_icon_max_width = 2131165298;
        public static int notification_action_icon_size = 2131165617;
        public static int notification_action_text_size = 2131165618;
        public static int notification_big_circle_margin = 2131165619;
        public static int notification_content_margin_start = 2131165620;
        public static int notification_large_icon_height = 2131165621;
        public static int notification_large_icon_width = 2131165622;
        public static int notification_main_column_padding_top = 2131165623;
        public static int notification_media_narrow_margin = 2131165624;
        public static int notification_right_icon_size = 2131165625;
        public static int notification_right_side_padding_top = 2131165626;
        public static int notification_small_icon_background_padding = 2131165627;
        public static int notification_small_icon_size_as_large = 2131165628;
        public static int notification_subtext_size = 2131165629;
        public static int notification_top_pad = 2131165630;
        public static int notification_top_pad_large_text = 2131165631;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231371;
        public static int notification_bg = 2131231372;
        public static int notification_bg_low = 2131231373;
        public static int notification_bg_low_normal = 2131231374;
        public static int notification_bg_low_pressed = 2131231375;
        public static int notification_bg_normal = 2131231376;
        public static int notification_bg_normal_pressed = 2131231377;
        public static int notification_icon_background = 2131231379;
        public static int notification_template_icon_bg = 2131231383;
        public static int notification_template_icon_low_bg = 2131231384;
        public static int notification_tile_bg = 2131231385;
        public static int notify_panel_notification_icon_bg = 2131231386;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131296279;
        public static int accessibility_custom_action_0 = 2131296280;
        public static int accessibility_custom_action_1 = 2131296281;
        public static int accessibility_custom_action_10 = 2131296282;
        public static int accessibility_custom_action_11 = 2131296283;
        public static int accessibility_custom_action_12 = 2131296284;
        public static int accessibility_custom_action_13 = 2131296285;
        public static int accessibility_custom_action_14 = 2131296286;
        public static int accessibility_custom_action_15 = 2131296287;
        public static int accessibility_custom_action_16 = 2131296288;
        public static int accessibility_custom_action_17 = 2131296289;
        public static int accessibility_custom_action_18 = 2131296290;
        public static int accessibility_custom_action_19 = 2131296291;
        public static int accessibility_custom_action_2 = 2131296292;
        public static int accessibility_custom_action_20 = 2131296293;
        public static int accessibility_custom_action_21 = 2131296294;
        public static int accessibility_custom_action_22 = 2131296295;
        public static int accessibility_custom_action_23 = 2131296296;
        public static int accessibility_custom_action_24 = 2131296297;
        public static int accessibility_custom_action_25 = 2131296298;
        public static int accessibility_custom_action_26 = 2131296299;
        public static int accessibility_custom_action_27 = 2131296300;
        public static int accessibility_custom_action_28 = 2131296301;
        public static int accessibility_custom_action_29 = 2131296302;
        public static int accessibility_custom_action_3 = 2131296303;
        public static int accessibility_custom_action_30 = 2131296304;
        public static int accessibility_custom_action_31 = 2131296305;
        public static int accessibility_custom_action_4 = 2131296306;
        public static int accessibility_custom_action_5 = 2131296307;
        public static int accessibility_custom_action_6 = 2131296308;
        public static int accessibility_custom_action_7 = 2131296309;
        public static int accessibility_custom_action_8 = 2131296310;
        public static int accessibility_custom_action_9 = 2131296311;
        public static int action_container = 2131296320;
        public static int action_divider = 2131296322;
        public static int action_image = 2131296323;
        public static int action_text = 2131296329;
        public static int actions = 2131296330;
        public static int async = 2131296353;
        public static int blocking = 2131296379;
        public static int chronometer = 2131296443;
        public static int dialog_button = 2131296524;
        public static int forever = 2131296637;
        public static int fragment_container_view_tag = 2131296638;
        public static int icon = 2131296696;
        public static int icon_group = 2131296699;
        public static int info = 2131296723;
        public static int italic = 2131296732;
        public static int line1 = 2131296904;
        public static int line3 = 2131296905;
        public static int normal = 2131297235;
        public static int notification_background = 2131297236;
        public static int notification_main_column = 2131297237;
        public static int notification_main_column_container = 2131297238;
        public static int right_icon = 2131297351;
        public static int right_side = 2131297352;
        public static int tag_accessibility_actions = 2131297530;
        public static int tag_accessibility_clickable_spans = 2131297531;
        public static int tag_accessibility_heading = 2131297532;
        public static int tag_accessibility_pane_title = 2131297533;
        public static int tag_screen_reader_focusable = 2131297537;
        public static int tag_transition_group = 2131297539;
        public static int tag_unhandled_key_event_manager = 2131297541;
        public static int tag_unhandled_key_listeners = 2131297542;
        public static int text = 2131297550;
        public static int text2 = 2131297551;
        public static int time = 2131297576;
        public static int title = 2131297578;
        public static int visible_removing_fragment_view_tag = 2131297827;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361823;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131492905;
        public static int notification_action = 2131493178;
        public static int notification_action_tombstone = 2131493179;
        public static int notification_template_custom_big = 2131493186;
        public static int notification_template_icon_group = 2131493187;
        public static int notification_template_part_chronometer = 2131493191;
        public static int notification_template_part_time = 2131493192;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131822938;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131886464;
        public static int TextAppearance_Compat_Notification_Info = 2131886465;
        public static int TextAppearance_Compat_Notification_Line2 = 2131886467;
        public static int TextAppearance_Compat_Notification_Time = 2131886470;
        public static int TextAppearance_Compat_Notification_Title = 2131886472;
        public static int Widget_Compat_NotificationActionContainer = 2131886725;
        public static int Widget_Compat_NotificationActionText = 2131886726;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int FragmentContainerView_android_name;
        public static int FragmentContainerView_android_tag = 1;
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name;
        public static int Fragment_android_tag = 2;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968630, 2130969165};
        public static int[] FontFamily = {2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969024, 2130969033, 2130969034, 2130969035, 2130969762};
        public static int[] Fragment = {16842755, 16842960, 16842961};
        public static int[] FragmentContainerView = {16842755, 16842961};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }

    private R() {
    }
}
