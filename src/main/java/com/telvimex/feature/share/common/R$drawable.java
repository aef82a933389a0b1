/*
 * Holds drawable resource IDs for the share icons of this share feature module.
 */
package com.telvimex.feature.share.common;

public final class R$drawable {
  public static int share_ic_facebook = 0x7f0802db;
  public static int share_ic_whatsapp = 0x7f0802dc;
  public static int share_icon_ins = 0x7f0802dd;
  public static int share_icon_snapchat = 0x7f0802de;
}
