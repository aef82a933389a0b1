/*
 * Builds messages of one type by keeping the default message and a working instance, into which
 * other messages are merged or bytes are parsed through the object that e0 looks up for the
 * instance's class. OooOoo finishes the working instance, sets OooOOOO and returns that same
 * instance to the caller. Every later merge or parse first copies it into a fresh instance through
 * OooOo0o, so a message already returned is not changed by further builder calls. OooOo00 adds an
 * initialization check on top of OooOoo.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class oOOOoo00<MessageType extends oOo0o00<MessageType, BuilderType>, BuilderType extends oOOOoo00<MessageType, BuilderType>> extends oO0OO00<MessageType, BuilderType> {
    /**
     * Default message, used to create new instances and new builders and returned by OooO0oo.
     */
    public final oOo0o00 OooOOO0;
    public oOo0o00 OooOOO;
    // Set once the working instance has been made immutable; the next change copies it first.
    public boolean OooOOOO;

    public oOOOoo00(MessageType messageType) {
        this.OooOOO0 = messageType;
        // 4: new mutable instance
        this.OooOOO = (oOo0o00)messageType.OooOo0o(4, null, null);
        this.OooOOOO = false;
    }

    public static final void OooOOOO(oOo0o00 target, oOo0o00 source) {
        e0.OooO00o().OooO0O0(target.getClass()).OooO0o0(target, source);
    }

    @Override
    public final w OooO0oo() {
        return this.OooOOO0;
    }

    @Override
    public final oO0OO00 OooOO0O(oO0OO0O message) {
        return this.OooOOo((oOo0o00)message);
    }

    @Override
    public final oO0OO00 OooOO0o(byte[] bytes, int offset, int length) throws zzkm {
        return this.OooOOoo(bytes, 0, length, ooooO0O0.OooO00o());
    }

    @Override
    public final oO0OO00 OooOOO0(byte[] bytes, int offset, int length, ooooO0O0 registry) throws zzkm {
        return this.OooOOoo(bytes, 0, length, registry);
    }

    @Override
    public final oOOOoo00 clone() {
        // 5: new builder
        oOOOoo00 builder = (oOOOoo00)this.OooOOO0.OooOo0o(5, null, null);
        // Building here also sets OooOOOO on this builder, so its next change copies the working
        // instance first.
        builder.OooOOo(this.OooOoo());
        return builder;
    }

    public final oOOOoo00 OooOOoo(byte[] bytes, int offset, int length, ooooO0O0 registry) throws zzkm {
        if(this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }

        try {
            e0.OooO00o().OooO0O0(this.OooOOO.getClass()).OooO(this.OooOOO, bytes, 0, length, new oO0oO000(registry));
        }
        catch(zzkm e) {
            throw e;
        }
        catch(IndexOutOfBoundsException e) {
            throw zzkm.OooO0o();
        }
        catch(IOException e) {
            throw new RuntimeException("Reading from byte array should not throw IOException.", e);
        }

        return this;
    }

    public final oOOOoo00 OooOOo(oOo0o00 message) {
        if(this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }

        oOOOoo00.OooOOOO(this.OooOOO, message);
        return this;
    }

    @Override
    public MessageType OooOoo() {
        if(this.OooOOOO) {
            return (MessageType)this.OooOOO;
        }

        oOo0o00 message = this.OooOOO;
        e0.OooO00o().OooO0O0(message.getClass()).OooO00o(message);
        this.OooOOOO = true;
        return (MessageType)this.OooOOO;
    }

    public final MessageType OooOo00() {
        MessageType message = this.OooOoo();
        // 1: memoized initialization state
        byte b = (byte)((Byte)message.OooOo0o(1, null, null)).byteValue();
        // A stored 1 returns at once and a stored 0 throws at once; any other value runs the check
        // through e0's lookup, passes the result to code 2, and then returns or throws on it.
        if(b != 1) {
            if(b != 0) {
                boolean z = e0.OooO00o().OooO0O0(message.getClass()).OooO0oO(message);
                // 2: store the initialization state
                message.OooOo0o(2, (z ? message : null), null);
                if(z) {
                    return message;
                }
            }

            throw new zzmk(message);
        }

        return message;
    }

    public void OooOo0o() {
        // Copies the working instance into a fresh one, so the instance handed out by OooOoo stays
        // as it was.
        oOo0o00 message = (oOo0o00)this.OooOOO.OooOo0o(4, null, null);
        oOOOoo00.OooOOOO(message, this.OooOOO);
        this.OooOOO = message;
    }
}
