/*
 * Holds three view identifiers as static int fields that are not final.
 */
package com.altaza.msg.widgets;

public final class R$id {
  public static int meow_iv_heart_dislike = 0x7f090304;

  public static int meow_iv_heart_like = 0x7f090305;

  public static int msg_iv_background = 0x7f090349;
}
