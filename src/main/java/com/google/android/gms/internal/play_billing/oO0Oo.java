/*
 * Implements o00O00o0_2 without declaring any members of its own.
 */
package com.google.android.gms.internal.play_billing;

public final class oO0Oo implements o00O00o0_2 {
}
