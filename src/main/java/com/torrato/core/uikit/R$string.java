/*
 * Holds identifiers for the kit's user-facing text: placeholder messages and actions, a pull-down
 * refresh prompt, and labels for the crop screen. Values rise strictly, so each name has its own
 * identifier.
 */
package com.torrato.core.uikit;

public final class R$string {
    public static int uikit_placeholder_network_error = 2131822981;
    public static int uikit_placeholder_network_please_check = 2131822982;
    public static int uikit_placeholder_no_data = 2131822983;
    public static int uikit_placeholder_no_permission = 2131822984;
    public static int uikit_placeholder_reload = 2131822985;
    public static int uikit_placeholder_request_error = 2131822986;
    public static int uikit_placeholder_request_retry = 2131822987;
    public static int uikit_pull_down_refresh = 2131822988;
    /**
     * The four uikit_ucrop_ strings hold consecutive identifiers 2131822989 to 2131822992.
     */
    public static int uikit_ucrop_cancel = 2131822989;
    public static int uikit_ucrop_confirm = 2131822990;
    public static int uikit_ucrop_error = 2131822991;
    public static int uikit_ucrop_title = 2131822992;
}
