/*
 * Holds one layout resource identifier as a mutable static int field.
 */
package com.altaza.msg.widgets;

public final class R$layout {
  public static int msg_view_pop_feedback = 0x7f0c0119;
}
