/*
 * Change observer that only raises the shared flag in oO00OO0O, so the next lookup there drops
 * every cached value.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

public final class oO00O0oO extends ContentObserver {
  public oO00O0oO(Handler handler) {
    super(null);
  }

  @Override
  public final void onChange(boolean selfChange) {
    oO00OO0O.OooO0O0().set(true);
  }
}
