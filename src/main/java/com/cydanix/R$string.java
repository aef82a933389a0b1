package com.cydanix;

/**
 * Static int identifiers for named strings, held in public non-final fields. The values are opaque
 * integers used only as keys, so code must read the field instead of copying the number. Any
 * reassignment is seen by every later reader, because the fields are static and shared by the
 * whole process.
 */
public final class R$string {
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820605;
    public static int default_web_client_id = 2131820668;
    public static int gcm_defaultSenderId = 2131821325;
    public static int git_ref = 2131821437;
    public static int google_api_key = 2131821441;
    public static int google_app_id = 2131821442;
    public static int google_crash_reporting_api_key = 2131821443;
    public static int google_storage_bucket = 2131821444;
    public static int jump_ad = 2131821460;
    public static int mi_app_name = 2131822058;
    public static int no_net = 2131822723;
    public static int no_url = 2131822724;
    public static int permission_audio_leak_hint = 2131822779;
    public static int pickerview_cancel = 2131822797;
    public static int pickerview_day = 2131822798;
    public static int pickerview_hours = 2131822799;
    public static int pickerview_minutes = 2131822800;
    public static int pickerview_month = 2131822801;
    public static int pickerview_seconds = 2131822802;
    public static int pickerview_submit = 2131822803;
    public static int pickerview_year = 2131822804;
    public static int project_id = 2131822875;
    public static int social_contract = 2131822918;
    public static int social_expend = 2131822919;
    public static int social_text_target = 2131822920;
    public static int cydanix_app_name = 2131822942;
    public static int tips_not_wifi = 2131822969;
    public static int tips_not_wifi_cancel = 2131822970;
    public static int tips_not_wifi_confirm = 2131822971;
}
