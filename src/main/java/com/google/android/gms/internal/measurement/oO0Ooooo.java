/*
 * Builder for oO0o0o whose setters and clearers each forward to one static method of oO0o0o on the
 * held message OooOOO and return this for chaining. Before each change, a set OooOOOO flag
 * triggers OooOo0o once and is then cleared, so OooOo0o runs at most once until the flag is set
 * again.
 */
package com.google.android.gms.internal.measurement;

/*
 * Builder for {@link oO0o0o}.
 */
public final class oO0Ooooo extends oOOOoo00 implements x 
{

    /**
     * Starts from the default instance of {@link oO0o0o}.
     */
    public oO0Ooooo() 
    {
        super(oO0o0o.OooOoo0());
    }

    /**
     * Sets zzf and presence bit 0x1 through oO0o0o.Oooo000.
     */
    public final oO0Ooooo Oooo00o(final long value) 
    {
        if (this.OooOOOO) 
        {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        oO0o0o.Oooo000((oO0o0o)OooOOO, value);
        return this;
    }

    /**
     * Sets zzg and bit 0x2; a null value throws NullPointerException inside oO0o0o.Oooo00O.
     */
    public final oO0Ooooo Oooo00O(final String value) 
    {
        if (this.OooOOOO) 
        {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        oO0o0o.Oooo00O((oO0o0o)OooOOO, value);
        return this;
    }

    /**
     * Sets zzh and bit 0x4 through oO0o0o.Oooo00o; a null value throws NullPointerException.
     */
    public final oO0Ooooo Oooo0(final String value) 
    {
        if (this.OooOOOO) 
        {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        oO0o0o.Oooo00o((oO0o0o)OooOOO, value);
        return this;
    }

    /**
     * Sets zzk and bit 0x20.
     */
    public final oO0Ooooo OooOoo0(final double value) 
    {
        if (this.OooOOOO) 
        {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        oO0o0o.Oooo0o0((oO0o0o)OooOOO, value);
        return this;
    }

    /**
     * Sets zzi and bit 0x8 through oO0o0o.Oooo0O0.
     */
    public final oO0Ooooo Oooo000(final long value) 
    {
        if (this.OooOOOO) 
        {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        oO0o0o.Oooo0O0((oO0o0o)OooOOO, value);
        return this;
    }

    /**
     * Clears bit 0x8 and resets zzi to 0.
     */
    public final oO0Ooooo OooOoO0() 
    {
        if (this.OooOOOO) 
        {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        oO0o0o.Oooo0OO((oO0o0o)OooOOO);
        return this;
    }

    /**
     * Clears bit 0x4 and resets zzh to the default instance's value.
     */
    public final oO0Ooooo OooOoO() 
    {
        if (this.OooOOOO) 
        {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        oO0o0o.Oooo0((oO0o0o)OooOOO);
        return this;
    }

    /**
     * Clears bit 0x20 and resets zzk to 0.0.
     */
    public final oO0Ooooo OooOo() 
    {
        if (this.OooOOOO) 
        {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        oO0o0o.Oooo0o((oO0o0o)OooOOO);
        return this;
    }

    public oO0Ooooo(o0OO00OO_2 builderMarker) 
    {
        super(oO0o0o.OooOoo0());
    }
}
