package com.google.android.gms.internal.measurement;

public interface Oooo000_2 {
    boolean OooOOO(String str);

    void OooOo0O(String str, o00O0O_2 value);

    o00O0O_2 OooOoO0(String str);
}
