/*
 * Callback contract: a single action run through zza that takes nothing and returns nothing.
 */
package com.google.android.gms.internal.measurement;

public interface oO00o000 {
  void zza();
}
