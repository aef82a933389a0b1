/*
 * Declares a single integer drawable ID for the member settings package.
 */
package com.cydanix.member.setting;

public final class R$drawable {
  public static int profile_ic_bg_cat = 2131231399;
}
