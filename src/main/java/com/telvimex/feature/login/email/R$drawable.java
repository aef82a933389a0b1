/*
 * Holds integer resource IDs for the password visibility toggle icons.
 */
package com.telvimex.feature.login.email;

public final class R$drawable {
  public static int login_email_ic_pwd_unvisible = 0x7f08016d;

  public static int login_email_ic_pwd_visible = 0x7f08016e;
}
