/*
 * Abstract source of a Context and an optional ooOOO0Oo, which oO0O0O00 reads when flags resolve
 * their values.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

import javax.annotation.Nullable;

public abstract class oO0O00oO 
{
    public abstract Context OooO00o();

    @Nullable
    public abstract ooOOO0Oo OooO0O0();
}
