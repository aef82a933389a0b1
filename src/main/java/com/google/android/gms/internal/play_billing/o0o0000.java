/*
 * An o00O0O00_2 with no state; oO00000 keeps one in its static zzb field.
 */
package com.google.android.gms.internal.play_billing;

public final class o0o0000 implements o00O0O00_2 {
  public o0o0000() {}
}
