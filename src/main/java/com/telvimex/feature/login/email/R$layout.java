/*
 * Holds layout resource IDs; the fragment bindings' inflate methods use two of them.
 */
package com.telvimex.feature.login.email;

public final class R$layout {
  public static int login_email_fragment_email_account = 0x7f0c006f;

  public static int login_email_fragment_verification = 0x7f0c0070;

  public static int login_email_view_content = 0x7f0c0071;
}
