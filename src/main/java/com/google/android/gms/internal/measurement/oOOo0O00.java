/*
 * Declares a final subclass of oOO0Oo00 with no members of its own.
 */
package com.google.android.gms.internal.measurement;

public final class oOOo0O00 extends oOO0Oo00 {
}
