/*
 * Keeps one parsed content Uri in a static map so repeat calls return the same object instead of
 * parsing again.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class oOo0000O {
    @GuardedBy("oOo0000O.class")
    public static final ArrayMap OooO00o;

    static {
        OooO00o = new ArrayMap();
    }

    // The URI is always built for the measurement package; the argument is not used.
    public static synchronized Uri OooO00o(String packageName) {
        SimpleArrayMap arrayMap = oOo0000O.OooO00o;
        Uri uri = (Uri)arrayMap.get("com.google.android.gms.measurement");
        // Both the lookup and the insert run under the class lock of this synchronized static
        // method, as the map's GuardedBy requires.
        if(uri == null) {
            uri = Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode("com.google.android.gms.measurement"));
            arrayMap.put("com.google.android.gms.measurement", uri);
        }

        return uri;
    }
}
