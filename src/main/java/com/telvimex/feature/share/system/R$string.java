/*
 * Holds the resource ID of a string used by this share module.
 */
package com.telvimex.feature.share.system;

public final class R$string {
  public static int share_app_not_found = 0x7f110945;
}
