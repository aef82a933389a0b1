/*
 * Maps drawable resource names to integer IDs so code can refer to images and shapes through a
 * field instead of a raw number; the class holds data only and runs no logic of its own.
 */
package com.torrato.friend;

/**
 * The fields are static but not final, so they are not compile-time constants: each use reads the
 * current value at run time instead of having the number copied in where it is used.
 */
public final class R$drawable {
  public static int meow_ic_friend_invite_ai_meow = 2131231182;

  public static int meow_ic_friend_invite_ai_meow_long = 2131231183;

  public static int meow_ic_friend_invite_btn_bg = 2131231184;

  public static int meow_ic_friend_invite_cat_left = 2131231185;

  public static int meow_ic_friend_invite_cat_top = 2131231186;

  public static int meow_ic_friend_invite_google_play = 2131231187;

  public static int meow_ic_friend_invite_ios_store = 2131231188;

  public static int meow_ic_friend_invite_save_to_album = 2131231189;

  public static int meow_ic_friend_invite_share = 2131231190;

  public static int meow_ic_friend_invite_yarn_left = 2131231191;

  public static int meow_ic_friend_invite_yarn_top = 2131231192;

  public static int meow_ic_friend_space_invite = 2131231193;

  public static int meow_ic_friend_space_search = 2131231194;

  public static int meow_ic_setting = 2131231211;

  public static int meow_shape_friend_avatar_white_bg = 2131231223;

  public static int meow_shape_friend_online_bg = 2131231225;

  public static int meow_shape_friend_screen_shot_invite_bg = 2131231226;

  public static int meow_shape_friend_screen_shot_white_bg = 2131231227;

  public static int meow_shape_friend_space_avatar_bg = 2131231228;

  public static int meow_shape_friend_space_item_bg = 2131231229;

  public static int meow_shape_friend_space_pet_avatar_1dp_bg = 2131231230;

  public static int meow_shape_friend_space_pet_avatar_2dp_bg = 2131231231;

  public static int meow_shape_friend_space_title_circle = 2131231232;
}
