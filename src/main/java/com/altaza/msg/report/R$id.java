/*
 * Holds view identifiers. The binding classes pass most of them to ViewBindings.findChildViewById,
 * and meow_tv_report is looked up in two different layouts.
 */
package com.altaza.msg.report;

public final class R$id {
  public static int meow_fcv_pet_report = 0x7f0902f3;

  public static int meow_fl_report = 0x7f0902f7;

  public static int meow_iv_report = 0x7f09030d;

  public static int meow_rl_report_tab = 0x7f090313;

  public static int meow_rv_report = 0x7f090315;

  public static int meow_tv_report = 0x7f09031c;

  public static int msg_tv_tab_title = 0x7f09039e;
}
