/*
 * Supplies integer view IDs for the blacklist screen and its list rows, with one public static int
 * for each view name.
 */
package com.cydanix.member.relation;

public final class R$id {
  public static int meow_item_iv_avatar = 2131297023;

  public static int meow_item_tv_action = 2131297024;

  public static int meow_item_tv_nickname = 2131297025;

  public static int meow_item_tv_online = 2131297026;

  public static int meow_iv_back = 2131297027;

  public static int meow_tv_title = 2131297053;

  public static int view_guide_line = 2131297803;
}
