/*
 * Holds the integer resource ID of the email input text style.
 */
package com.telvimex.feature.login.email;

public final class R$style {
  public static int login_email_et_input = 0x7f120327;
}
