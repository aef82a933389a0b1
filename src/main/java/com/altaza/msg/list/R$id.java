/*
 * Holds the int view ids of the message list module as public static fields that are not final;
 * the binding classes pass them to ViewBindings.findChildViewById and, on failure, to
 * getResources().getResourceName for the error message.
 */
package com.altaza.msg.list;

public final class R$id {
    public static int msg_btn_go_game = 2131297077;

    public static int msg_fcl_friend_request = 2131297081;

    public static int msg_fl_friend_request = 2131297083;

    public static int msg_iv_avatar = 2131297095;

    public static int msg_iv_divider = 2131297100;

    public static int msg_iv_event = 2131297102;

    public static int msg_iv_friend_request = 2131297108;

    public static int msg_iv_level = 2131297113;

    public static int msg_iv_pet_avatar = 2131297116;

    public static int msg_iv_select_all = 2131297117;

    public static int msg_iv_select_friends = 2131297118;

    /**
     * FragmentMeowConListBinding looks up its refresh layout with this id, while
     * FragmentMeowConGameNewsBinding uses view_refresh_view.
     */
    public static int msg_refresh_view = 2131297139;

    public static int msg_space = 2131297143;

    public static int msg_tv_contact_count = 2131297156;

    public static int msg_tv_event = 2131297157;

    public static int msg_tv_friend_request_count = 2131297165;

    public static int msg_tv_friend_request_title = 2131297166;

    public static int msg_tv_level = 2131297170;

    public static int msg_tv_nickname = 2131297172;

    public static int msg_tv_preview = 2131297176;

    public static int msg_tv_select_all = 2131297177;

    public static int msg_tv_select_friends = 2131297178;

    public static int msg_tv_status = 2131297180;

    public static int msg_tv_time = 2131297184;

    public static int msg_tv_unread = 2131297186;

    public static int msg_v_online_state = 2131297189;

    /**
     * FragmentMeowConListBinding resolves its RecyclerView from this id;
     * FragmentMeowConGameNewsBinding uses view_recycler_view and view_refresh_view instead.
     */
    public static int recyclerView = 2131297334;

    public static int view_recycler_view = 2131297811;

    public static int view_refresh_view = 2131297812;
}
