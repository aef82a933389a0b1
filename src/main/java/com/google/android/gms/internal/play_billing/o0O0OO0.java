/*
 * Abstract operations on a message's auxiliary data. In o0O0o, OooO0Oo extracts that data, OooO0O0
 * turns it into an integer size, and OooO0oO is called when a message is finished. Other members
 * take a number and a long for a builder, merge a source into a destination, and write to an
 * o0OO00o0_2.
 */
package com.google.android.gms.internal.play_billing;

import java.io.IOException;

public abstract class o0O0OO0 {
    public abstract void OooO0o(Object builder, int number, long varint);

    public abstract void OooO0oO(Object message);

    public abstract Object OooO0o0(Object destination, Object source);

    public abstract int OooO00o(Object unknownFields);

    public abstract int OooO0O0(Object unknownFields);

    public abstract Object OooO0Oo(Object message);

    public abstract Object OooO0OO(Object message);

    public abstract void OooO(Object unknownFields, o0OO00o0_2 writer) throws IOException;

    public abstract void OooO0oo(Object message, Object unknownFields);
}
