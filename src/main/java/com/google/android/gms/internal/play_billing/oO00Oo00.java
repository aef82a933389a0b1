/*
 * Empty base class with no fields or methods.
 */
package com.google.android.gms.internal.play_billing;

public class oO00Oo00 {
}
