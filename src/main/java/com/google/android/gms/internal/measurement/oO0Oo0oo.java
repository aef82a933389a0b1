package com.google.android.gms.internal.measurement;

/*
 * Builder for {@link oO000OOo}.
 */
public final class oO0Oo0oo extends oOOOoo00 implements x 
{

    /**
     * Starts from the default instance of {@link oO000OOo}.
     */
    public oO0Oo0oo(oO0OoOO0 emptyHolder) 
    {
        super(oO000OOo.OooOoO0());
    }

}
