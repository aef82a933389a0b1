/*
 * Holds the layout resource IDs that each binding's inflate method passes to LayoutInflater.
 */
package com.misarix.common.upload;

public final class R$layout {
  public static int meow_fragment_photo_preview = 0x7f0c009a;
  public static int meow_fragment_take_photo = 0x7f0c00a7;
}
