/*
 * Empty class with no members; oO0Oo0oo's constructor takes it as a parameter.
 */
package com.google.android.gms.internal.measurement;

public final class oO0OoOO0 
{

}
