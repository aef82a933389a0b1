/*
 * Per-class lookup contract: OooO0O0 reports whether a class is handled, and OooO00o returns an
 * o00OOOO0_2 for it.
 */
package com.google.android.gms.internal.play_billing;

public interface o00OOOOo {
    o00OOOO0_2 OooO00o(Class clazz);

    boolean OooO0O0(Class clazz);
}
