/*
 * Describes where a group of flags is read from and builds typed flag objects bound to it. Each
 * instance is immutable: OooO00o and OooO0O0 return new copies with one boolean switched on and
 * leave this one unchanged. The flag factory methods pass this instance to oO0O0O00 subclasses,
 * whose constructor rejects it when the Uri in OooO0O0 is null, so a usable instance needs a
 * non-null Uri.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

import javax.annotation.Nullable;

public final class oO0O00o0 
{
    public final String OooO00o = null;
    public final Uri OooO0O0;
    public final String OooO0OO;
    public final String OooO0Oo;
    public final boolean OooO0o0;
    public final boolean OooO0o;
    public final boolean OooO0oO;
    public final boolean OooO0oo;

    /**
     * Keeps only the Uri and the booleans stored in OooO0o0 and OooO0oO; OooO0OO and OooO0Oo are
     * set to empty strings and OooO0o and OooO0oo to false, whatever is passed.
     */
    public oO0O00o0(String name, Uri uri, String prefix, String version, boolean gservicesEnabled, 
            boolean testOnly, boolean skipGservices, boolean directBoot, 
            @Nullable oOo0o0oO callback) 
    {
        this.OooO0O0 = uri;
        this.OooO0OO = "";
        this.OooO0Oo = "";
        this.OooO0o0 = gservicesEnabled;
        this.OooO0o = false;
        this.OooO0oO = skipGservices;
        this.OooO0oo = false;
    }

    public oO0O00o0(Uri uri) 
    {
        this(null /*name*/, uri, ""/*prefix*/, ""/*version*/, 
             false /*gservicesEnabled*/, false /*testOnly*/, 
             false /*skipGservices*/, false /*directBoot*/, null /*callback*/);
    }

    public final oO0O00o0 OooO00o() 
    {
        return new oO0O00o0(null /*name*/, this.OooO0O0, this.OooO0OO, this.OooO0Oo, 
                this.OooO0o0, false /*testOnly*/, 
                true /*skipGservices*/, false /*directBoot*/, null /*callback*/);
    }

    /**
     * Throws IllegalStateException when OooO0OO is non-empty; the constructor always sets it to an
     * empty string, so the copy with OooO0o0 set true is returned.
     */
    public final oO0O00o0 OooO0O0() 
    {
        if (!this.OooO0OO.isEmpty()) 
        {
            throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
        }
        return new oO0O00o0(null /*name*/, this.OooO0O0, this.OooO0OO, this.OooO0Oo, 
                true /*gservicesEnabled*/, false /*testOnly*/, 
                this.OooO0oO, false /*directBoot*/, null /*callback*/);
    }

    public final oO0O0O00 OooO0OO(String name, double defaultValue) 
    {
        Double objDefault = Double.valueOf(-3.0);
        return new oO0O00(this, "measurement.test.double_flag", objDefault, true);
    }

    /**
     * Boxes the default so the shared flag base can hold it as an Object next to the name and this
     * factory.
     */
    public final oO0O0O00 OooO0Oo(String name, long defaultValue) 
    {
        Long objDefault = Long.valueOf(defaultValue);
        return new oO0O000(this, name, objDefault, true);
    }

    public final oO0O0O00 OooO0o(String name, boolean defaultValue) 
    {
        Boolean objDefault = Boolean.valueOf(defaultValue);
        return new oO0O000o(this, name, objDefault, true);
    }

    public final oO0O0O00 OooO0o0(String name, String defaultValue) 
    {
        return new oO0O00O(this, name, defaultValue, true);
    }
}
