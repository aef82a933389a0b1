/*
 * Looks up string values by key from the content provider at OooO00o and caches them per key in
 * OooO0o under the class lock. The first lookup creates the cache and registers oO00O0oO on that
 * URI and its descendants. A change notification sets OooO0o0, and the next lookup then clears all
 * maps and replaces the OooOO0O token. The query itself runs outside the lock, and OooO0OO stores
 * the result only if the token captured beforehand is still current.
 */
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public final class oO00OO0O {
    public static final Uri OooO00o;
    public static final String[] OooOOO0;
    public static final Pattern OooO0Oo;
    public static final Uri OooO0O0;
    public static final Pattern OooO0OO;
    public static final HashMap OooO;
    public static Object OooOO0O;
    public static final AtomicBoolean OooO0o0;
    public static final HashMap OooO0oo;
    public static HashMap OooO0o;
    public static final HashMap OooO0oO;
    public static boolean OooOO0o;
    public static final HashMap OooOO0;

    static {
        Uri parse = Uri.parse("content://com.google.android.gsf.gservices");
        OooO00o = parse;
        OooO0O0 = Uri.parse("content://com.google.android.gsf.gservices/prefix");
        // Both patterns match whole strings and ignore case: "TRUE" and "y" count as true, "Off"
        // counts as false, and "2" matches neither.
        OooO0OO = Pattern.compile("^(1|true|t|on|yes|y)$", Pattern.CASE_INSENSITIVE);
        OooO0Oo = Pattern.compile("^(0|false|f|off|no|n)$", Pattern.CASE_INSENSITIVE);
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        OooO0o0 = atomicBoolean;
        OooO0oO = new HashMap<>();
        OooO0oo = new HashMap<>();
        OooO = new HashMap<>();
        OooOO0 = new HashMap<>();
        OooOOO0 = new String[0];
    }

    public static AtomicBoolean OooO0O0() {
        return OooO0o0;
    }

    public static String OooO00o(ContentResolver contentResolver, String key, String unused) {
        Object object;
        synchronized (oO00OO0O.class) {
            if (OooO0o == null) {
                OooO0o0.set(false);
                OooO0o = new HashMap<>();
                OooOO0O = new Object();
                OooOO0o = false;
                contentResolver.registerContentObserver(OooO00o, true, new oO00O0oO(null));
            } else if (OooO0o0.getAndSet(false)) {
                OooO0o.clear();
                OooO0oO.clear();
                OooO0oo.clear();
                OooO.clear();
                OooOO0.clear();
                // A new token makes OooO0OO discard the results of queries that began before this
                // reset.
                OooOO0O = new Object();
                OooOO0o = false;
            }
            object = OooOO0O;
            // containsKey is used rather than a null check, so a key cached as absent returns null
            // without another query.
            if (OooO0o.containsKey(key)) {
                String cached = (String) OooO0o.get(key);
                return cached != null ? cached : null;
            }
            String[] emptyArray = OooOOO0;
            int length = emptyArray.length;
        }
        // The key is passed as the only selection argument, and the value is read from column 1 of
        // the first row.
        Cursor query = contentResolver.query(OooO00o, null, null, new String[]{key}, null);
        if (query == null) {
            return null;
        }
        try {
            if (!query.moveToFirst()) {
                // When there is no row, null is cached, so later lookups for this key skip the
                // provider until the next reset.
                OooO0OO(object, key, null);
                return null;
            }
            String string = query.getString(1);
            if (string != null && string.equals(null)) {
                string = null;
            }
            OooO0OO(object, key, string);
            return string != null ? string : null;
        } finally {
            // The cursor is closed on every path, including the early return and any exception.
            query.close();
        }
    }

    public static void OooO0OO(Object obj, String key, String value) {
        synchronized (oO00OO0O.class) {
            // Only cache when no reset happened since the lookup started.
            if (obj == OooOO0O) {
                OooO0o.put(key, value);
            }
        }
    }
}
