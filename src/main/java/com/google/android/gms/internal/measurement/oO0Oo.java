/*
 * Builder for ooo0Oo0 that works on the message held in OooOOO: one method reads an item by index,
 * and OooOo hands an item built from a builder to ooo0Oo0.OooOoo0.
 */
package com.google.android.gms.internal.measurement;

/*
 *  Builder for {@link ooo0Oo0}.
 */
public final class oO0Oo extends oOOOoo00 implements x 
{

    /**
     * Starts from the default instance of {@link ooo0Oo0}.
     */
    public oO0Oo() 
    {
        super(ooo0Oo0.OooOoO0());
    }

    public final oO00000 OooOoO0(final int index) 
    {
        return ((ooo0Oo0)this.OooOOO).OooOoO(index);
    }

    public final oO0Oo OooOo(final o value) 
    {
        // When OooOOOO is set, OooOo0o runs once and the flag is cleared before OooOOO is changed,
        // the same order the other builders here keep.
        if (this.OooOOOO) 
        {
            this.OooOo0o();
            this.OooOOOO = false;
        }

        // The result of value.OooOo00() is cast to oO00000; any other type throws
        // ClassCastException.
        oO00000 item = (oO00000) value.OooOo00();
        ooo0Oo0.OooOoo0((ooo0Oo0)this.OooOOO, item);
        return this;
    }

    public oO0Oo(o0OO00OO_2 builderMarker) 
    {
        super(ooo0Oo0.OooOoO0());
    }
}
