/*
 * Abstract base for message builders: the byte-array and merge entry points required by v all
 * funnel into three abstract methods that subclasses implement. Whole-array parsing calls the
 * offset-and-length forms with offset 0 and the array's length, with or without an extension
 * registry. Merging from another message first checks that message's type.
 */
package com.google.android.gms.internal.measurement;

public abstract class oO0OO00<MessageType extends oO0OO0O<MessageType, BuilderType>, 
                                      BuilderType extends oO0OO00<MessageType, BuilderType>> 
        implements v 
{

    public abstract oO0OO00 OooOO0O(oO0OO0O message);

    @Override
    public final v Oooo(final byte[] data) throws zzkm 
    {
        return OooOO0o(data, 0, data.length);
    }

    public abstract oO0OO00 OooOO0o(final byte[] data, final int offset, final int length) throws zzkm;
    public abstract oO0OO00 OooOOO0(final byte[] data, final int offset, final int length, final ooooO0O0 registry) throws zzkm;

    @Override
    public final v OooOOo0(final w other) 
    {
        // only messages of this builder's own type can be merged
        if(OooO0oo().getClass().isInstance(other) == false) 
        {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        return OooOO0O((oO0OO0O)other);
    }

    @Override
    public final v OoooO0O(final byte[] data, final ooooO0O0 extensionRegistry) throws zzkm 
    {
        return OooOOO0(data, 0, data.length, extensionRegistry);
    }
}
