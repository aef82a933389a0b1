/*
 * Base for a lazily read, cached configuration flag; a subclass supplies only OooO00o, which
 * converts a raw stored value to the flag's type. OooO0o0(Context) must run first to publish the
 * shared oO0O00oO in OooO0oo, and OooO0O0 throws IllegalStateException otherwise. Each flag caches
 * its value with the generation of the static counter OooOO0O at which it was read. A call to
 * OooO0Oo, or the first init, bumps the counter, so every flag re-reads on its next access. A read
 * tries the content-provider source, then the oO0OO00o lookup, then the default, and finally lets
 * the configuration map from OooO0oo override the result.
 */
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

public abstract class oO0O0O00 
{
    public final oO0O00o0 OooO00o;
    public final String OooO0O0;
    /**
     * Returned as is, without passing through OooO00o, when no source yields a value.
     */
    public final Object OooO0OO;
    public final boolean OooO0o;

    /**
     * Cached value, written under this instance's lock together with OooO0Oo and read at the end
     * of OooO0O0 without the lock.
     */
    public volatile Object OooO0o0;
    /**
     * Generation that the cached value belongs to; -1 until the first read.
     */
    public volatile int OooO0Oo;

    // guards the one-time setup in OooO0o0(Context)
    public static final Object OooO0oO;

    // generation counter; once it moves past a flag's cached generation the flag re-reads its value
    public static final AtomicInteger OooOO0O;
    public static final oO0O0Oo0 OooOO0;
    public static final AtomicReference OooO;

    public oO0O0O00(oO0O00o0 factory, String name, Object defaultValue, 
                         boolean nameNullable, oO0O0 holder) 
    {
        // The counter starts at 0 and only increments, so -1 keeps the cache below it and the
        // first OooO0O0 call always reads.
        this.OooO0Oo = -1;

        // A factory without a Uri fails here at construction rather than at the first read.
        if (factory.OooO0O0 == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }
        this.OooO00o = factory;
        this.OooO0O0 = name;
        this.OooO0OO = defaultValue;
        // Set true whatever nameNullable is, so the null-name check in OooO0O0 does not throw.
        this.OooO0o = true;
    }

    /**
     * Invalidates every flag's cache at once: each flag's OooO0Oo is now below the counter, so its
     * next OooO0O0 call re-reads.
     */
    public static void OooO0Oo() 
    {
        oO0O0O00.OooOO0O.incrementAndGet();
    }

    /**
     * Sets the application context the flags read their values from.
     *
     * @param context Any Context of the application; its application context is used if present.
     */
    public static void OooO0o0(Context context) 
    {
        // Only the first successful call builds the configuration; once OooO0oo is non-null, later
        // calls return at once, even when given a different context.
        if (OooO0oo == null) 
        {
            // prevent double init
            synchronized(OooO0oO) 
            {
                if (OooO0oo == null) 
                {
                    synchronized(OooO0oO) 
                    {
                        oO0O00oO staleConfig = oO0O0O00.OooO0oo;
                        // Falls back to the given context when getApplicationContext returns null.
                        Context appContext = context.getApplicationContext();
                        if (appContext != null) 
                        {
                            context = appContext;
                        }
                        if ((staleConfig == null) || 
                            (staleConfig.OooO00o() != context)) 
                        {
                            oOOoOOO0.OooO0o0();
                            oO0O0O0o.OooO0OO();
                            oO0OO00o.OooO0o0();
                            ooOOO0Oo wrappedStore = ooo0o.OooO00o(new oOo000o0(context));
                            oO0O0O00.OooO0oo = new oO00OOo0(context, wrappedStore);
                            // Bumping the counter after publishing makes any flag cached before
                            // init re-read against the new configuration.
                            oO0O0O00.OooOO0O.incrementAndGet();
                        }
                    }
                }
            }
        }
        return;
    }

    public abstract Object OooO00o(Object value);

    /**
     * Lookup key for the sources: the flag name as given, with no prefix added.
     */
    public final String OooO0OO() 
    {
        String prefix = this.OooO00o.OooO0Oo;
        return this.OooO0O0;
    }

    public final Object OooO0O0() 
    {
        if (!this.OooO0o && this.OooO0O0 == null) 
        {
            throw new NullPointerException("flagName must not be null");
        }

        // The generation is read before the sources. If OooO0Oo runs mid-read, the value is tagged
        // with the older number and read again later. Example: the cache holds -1 and the counter
        // is 0 at entry, then it is bumped to 1 during the read; the value is stored as generation
        // 0, and the next call sees 0 < 1 and re-reads.
        int currentGeneration = oO0O0O00.OooOO0O.get();

        // re-read the value only when the generation has moved past the cached one
        if (this.OooO0Oo < currentGeneration) 
        {
            synchronized(this) 
            {
                // Checked again under the lock, so threads that waited do not repeat a read
                // another thread has just finished.
                if (this.OooO0Oo < currentGeneration) 
                {
                    oO0O00oO targetConfig = oO0O0O00.OooO0oo;
                    Object result = null;

                    // OooO0oo is set only in OooO0o0(Context), which must have run first.
                    if (targetConfig == null) 
                    {
                        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    }

                    oO0O00o0 currentFactory = this.OooO00o;
                    boolean testOnly = currentFactory.OooO0o;
                    oO00o0 source = null;
                    if (currentFactory.OooO0O0 != null) 
                    {
                        // The content-provider source is used only when oOo000Oo.OooO00o accepts
                        // the context and Uri; otherwise source stays null and resolution moves to
                        // the fallbacks.
                        if (oOo000Oo.OooO00o(targetConfig.OooO00o(), this.OooO00o.OooO0O0) == true) 
                        {
                            boolean directBoot = this.OooO00o.OooO0oo;
                            Uri targetUri = this.OooO00o.OooO0O0;

                            ContentResolver resolver = targetConfig.OooO00o().getContentResolver();
                            source = oOOoOOO0.OooO0O0(resolver, targetUri);
                        }
                    } 
                    else 
                    {
                        Context context = targetConfig.OooO00o();
                        String configName = this.OooO00o.OooO00o;
                        source = oO0O0O0o.OooO0O0(context, null);
                    }

                    if (source != null) 
                    {
                        // A raw value found by the source goes through the subclass converter; a
                        // null converter result counts as not found.
                        Object rawValue = source.OooO00o(OooO0OO());
                        if (rawValue != null) 
                        {
                            result = OooO00o(rawValue);
                        }
                    }

                    // Fallback chain: the oO0OO00o lookup when the factory's OooO0o0 is false,
                    // then the default OooO0OO.
                    if (result == null) 
                    {
                        boolean skipGservices = this.OooO00o.OooO0o0;
                        if (!skipGservices) {
                            String flagName = this.OooO0O0;
                            if (this.OooO00o.OooO0o0) {
                                flagName = null;
                            }
                            String serialized = oO0OO00o.OooO0O0(targetConfig.OooO00o()).OooO00o(flagName);
                            if (serialized != null) 
                            {
                                result = OooO00o(serialized);
                            }
                        }
                        if (result == null) {
                            result = this.OooO0OO;
                        }
                    }

                    // When the configuration's supplier reports OooO0O0 true, the map lookup by
                    // Uri, OooO0Oo and flag name replaces whatever the chain above found, and a
                    // missing entry yields the default rather than the earlier result.
                    zzid phenotypeConfigurations = (zzid)targetConfig.OooO0O0().zza();
                    if (phenotypeConfigurations.OooO0O0() == true) 
                    {
                        oO00o00 flagConfigMap = (oO00o00)phenotypeConfigurations.OooO00o();
                        String configDataString = flagConfigMap.OooO00o(
                                this.OooO00o.OooO0O0,
                                null,
                                this.OooO00o.OooO0Oo, 
                                this.OooO0O0);

                        if (configDataString == null) {
                            result = this.OooO0OO;
                        } 
                        else 
                        {
                            Object value = OooO00o(configDataString);
                            result = value;
                        }
                    }

                    // The value is written before the generation; both fields are volatile, so a
                    // reader that sees the new generation also sees the new value.
                    this.OooO0o0 = result;
                    this.OooO0Oo = currentGeneration;
                }
            }
        }
        return this.OooO0o0;
    }

    @Nullable public static volatile oO0O00oO OooO0oo;
    
    static 
    {
        // Created before OooOO0, so it is non-null when the oO0O0Oo0 constructor reads it during
        // this same static initialisation.
        OooO0oO = new Object();

        OooO = new AtomicReference();
        OooOO0 = new oO0O0Oo0(oO0.OooO00o, null);

        // Starts at 0, one above every flag's initial -1.
        OooOO0O = new AtomicInteger();
    }

}
