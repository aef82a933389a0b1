/*
 * Schema that splits a message into auxiliary data, handled by an o0O0OO0, and an extension part,
 * handled by an o000O0O0_2. A flag computed once in the constructor decides whether the hash,
 * size, equality and merge methods go on to the extension branch after the auxiliary part. New
 * instances are built from the default instance.
 */
package com.google.android.gms.internal.play_billing;

import java.io.IOException;

public final class o0O0o implements o0O000Oo_2 {
    public final o000O0O0_2 OooO0Oo;
    public final boolean OooO0OO;
    public final o0oOO_2 OooO00o;
    public final o0O0OO0 OooO0O0;

    public o0O0o(o0O0OO0 unknownFieldHandler, o000O0O0_2 extensionSchema, o0oOO_2 defaultInstance) {
        this.OooO0O0 = unknownFieldHandler;
        // The flag is taken from the extension schema for this default instance and never changes
        // afterwards, so every call on this schema takes the same branch.
        this.OooO0OO = extensionSchema.OooO0OO(defaultInstance);
        this.OooO0Oo = extensionSchema;
        this.OooO00o = defaultInstance;
    }

    public static o0O0o OooOO0(o0O0OO0 unknownFieldHandler, o000O0O0_2 extensionSchema, o0oOO_2 defaultInstance) {
        return new o0O0o(unknownFieldHandler, extensionSchema, defaultInstance);
    }

    @Override
    public final void OooO(Object message, o0OO00o0_2 writer) throws IOException {
        this.OooO0Oo.OooO00o(message);
        throw null;
    }

    @Override
    public final void OooO00o(Object message) {
        // Finishing works on the auxiliary data first and the extension data second.
        this.OooO0O0.OooO0oO(message);
        this.OooO0Oo.OooO0O0(message);
    }

    @Override
    public final int OooO0O0(Object message) {
        // When the flag is false, the hash is simply the hashCode of the auxiliary data.
        int i = this.OooO0O0.OooO0Oo(message).hashCode();
        if (this.OooO0OO) {
            this.OooO0Oo.OooO00o(message);
            throw null;
        }
        return i;
    }

    @Override
    public final Object OooO0OO() {
        // A prototype of type o00O00O_2 builds the new instance through its own OooOOO. Any other
        // prototype goes through its builder, OooOOO0().OooO0OO().
        o0oOO_2 prototype = this.OooO00o;
        if (prototype instanceof o00O00O_2) {
            return ((o00O00O_2) prototype).OooOOO();
        }
        return this.OooO00o.OooOOO0().OooO0OO();
    }

    @Override
    public final int OooO0Oo(Object message) {
        o0O0OO0 handler = this.OooO0O0;
        // The size is OooO0O0 applied to the extracted auxiliary data, both taken from the same
        // handler.
        int i = handler.OooO0O0(handler.OooO0Oo(message));
        if (this.OooO0OO) {
            this.OooO0Oo.OooO00o(message);
            throw null;
        }
        return i;
    }

    @Override
    public final boolean OooO0o(Object first, Object second) {
        // Equality returns false as soon as the auxiliary data differs, without looking at
        // extensions.
        if (!this.OooO0O0.OooO0Oo(first).equals(this.OooO0O0.OooO0Oo(second))) {
            return false;
        }
        if (this.OooO0OO) {
            this.OooO0Oo.OooO00o(first);
            this.OooO0Oo.OooO00o(second);
            throw null;
        }
        return true;
    }

    @Override
    public final void OooO0o0(Object message, Object data) {
        // The auxiliary-data merge is handed to o0O00_2.OooOo0O with the handler, target and
        // source.
        o0O00_2.OooOo0O(this.OooO0O0, message, data);
        if (this.OooO0OO) {
            this.OooO0Oo.OooO00o(data);
            throw null;
        }
    }

    @Override
    public final boolean OooO0oO(Object message) {
        this.OooO0Oo.OooO00o(message);
        throw null;
    }

    @Override
    public final void OooO0oo(Object message, byte[] data, int offset, int end, o00000_2 registry) throws IOException {
        o00O00O_2 target = (o00O00O_2) message;
        // This is an identity check. Only when zzc is the very object returned by OooO0OO() is it
        // replaced with a fresh one from OooO0o().
        if (target.zzc == o0O0OOO0_2.OooO0OO()) {
            o0O0OOO0_2 newFields = o0O0OOO0_2.OooO0o();
            target.zzc = newFields;
        }
        o00O000o_2 extendableMessage = (o00O000o_2) message;
        throw null;
    }
}
