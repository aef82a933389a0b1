/*
 * Maps thirteen drawable names to static int ids. The fields are not final, so the compiler does
 * not inline their values into callers. Each use reads the field's current value at run time.
 */
package com.misarix.moment.wish;

public final class R$drawable {
  public static int wish_bg_expired = 2131231608;

  public static int wish_bg_floating = 2131231609;

  public static int wish_bg_like = 2131231610;

  public static int wish_bg_publish = 2131231611;

  public static int wish_bg_records = 2131231612;

  public static int wish_ic_del = 2131231613;

  public static int wish_ic_expired = 2131231614;

  public static int wish_ic_floating = 2131231615;

  public static int wish_ic_like = 2131231616;

  public static int wish_ic_like_expired = 2131231617;

  public static int wish_ic_records = 2131231618;

  public static int wish_ic_records_dot = 2131231619;

  public static int wish_ic_unlike = 2131231620;
}
