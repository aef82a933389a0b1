/*
 * Lookup contract by key whose result may be null.
 */
package com.google.android.gms.internal.measurement;

import androidx.annotation.Nullable;

public interface oO00o0 {
  @Nullable
  Object OooO00o(String key);
}
