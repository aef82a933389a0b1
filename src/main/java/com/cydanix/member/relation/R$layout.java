/*
 * Holds the integer layout IDs for the blacklist screen and its row.
 */
package com.cydanix.member.relation;

public final class R$layout {
  public static int meow_fragment_blacklist = 2131493008;

  public static int meow_item_blacklist = 2131493041;
}
