/*
 * Implements oo00 without adding any members of its own.
 */
package com.google.android.gms.internal.measurement;

public final class oO0O0OoO implements oo00 
{
}
