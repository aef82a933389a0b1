/*
 * Null-safe equality: identical references, including two nulls, are equal; otherwise obj must be
 * non-null and equal to obj2, so (null, "a") gives false.
 */
package com.google.android.gms.internal.play_billing;

import javax.annotation.CheckForNull;

public final class oO00Oo0 extends oO00Oo00 {
    public static boolean OooO00o(@CheckForNull Object obj, @CheckForNull Object obj2) {
        if (obj == obj2) {
            return true;
        }
        return obj != null && obj.equals(obj2);
    }
}
