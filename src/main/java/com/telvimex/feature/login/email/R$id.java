/*
 * Maps view names to integer resource IDs that the binding classes' bind methods look up under a
 * root view, reporting an ID's resource name when it is absent.
 */
package com.telvimex.feature.login.email;

public final class R$id {
  public static int login_btn_login = 0x7f0902b8;

  public static int login_et_first = 0x7f0902b9;

  public static int login_gl_center = 0x7f0902ba;

  public static int login_gl_end = 0x7f0902bb;

  public static int login_gl_start = 0x7f0902bc;

  public static int login_input_code_view = 0x7f0902bd;

  public static int login_iv_back = 0x7f0902be;

  public static int login_loading_view = 0x7f0902bf;

  public static int login_tv_code_hint = 0x7f0902c0;

  public static int login_tv_subtitle = 0x7f0902c1;

  public static int login_tv_third_title = 0x7f0902c2;

  public static int login_tv_title = 0x7f0902c3;
}
