/*
 * Supplier contract: zza takes no arguments and returns an Object.
 */
package com.google.android.gms.internal.measurement;

public interface oO00o00O {
  Object zza();
}
