/*
 * Static integer view IDs for the friend module's layouts. The friend list and friend request
 * bindings look up their child views through R.id names that match these, such as
 * member_friend_tv_head and friend_tv_status.
 */
package com.cydanix.relation.friend;

public final class R$id {
    public static int friend_divider = 2131296640;
    public static int friend_iv_accept = 2131296641;
    public static int friend_iv_avatar = 2131296642;
    public static int friend_iv_refuse = 2131296643;
    public static int friend_space = 2131296644;
    public static int friend_tv_nickname = 2131296645;
    public static int friend_tv_reason = 2131296646;
    public static int friend_tv_status = 2131296647;
    public static int layout_container = 2131296860;
    public static int member_friend_tv_head = 2131296986;
    public static int member_friend_tv_ignore = 2131296987;
    public static int view_guide_line = 2131297803;
}
