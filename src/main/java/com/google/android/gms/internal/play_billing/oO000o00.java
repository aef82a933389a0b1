/*
 * Class with no members.
 */
package com.google.android.gms.internal.play_billing;

public final class oO000o00 {
}
