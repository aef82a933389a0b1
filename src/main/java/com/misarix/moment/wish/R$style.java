/*
 * Two style ids, passed where Android APIs take a style resource.
 */
package com.misarix.moment.wish;

public final class R$style {
  public static int wish_item_image = 2131886962;

  public static int wish_item_text = 2131886963;
}
