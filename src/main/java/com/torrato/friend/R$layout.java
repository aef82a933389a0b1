/*
 * Maps layout names to integer IDs. Four of them (reason, screen-shot invite, search and search
 * result item) are inflated by the matching binding classes, which then pass the new view to bind.
 */
package com.torrato.friend;

public final class R$layout {
  public static int meow_friend_reason = 2131493033;

  public static int meow_friend_screen_shot_invite = 2131493034;

  public static int meow_friend_search = 2131493035;

  public static int meow_friend_search_result_item = 2131493036;

  public static int meow_friend_space = 2131493037;

  public static int meow_friend_space_item_recommend = 2131493038;

  public static int meow_friend_space_item_title = 2131493039;

  public static int meow_invite_share_dialog = 2131493040;

  public static int meow_space_friend_list = 2131493053;

  public static int meow_space_friend_list_in_home = 2131493054;

  public static int meow_view_friend_request_input = 2131493058;

  public static int view_friend_list = 2131493300;
}
