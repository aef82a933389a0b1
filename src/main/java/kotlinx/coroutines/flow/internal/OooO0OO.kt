/*
 * An abstract class over a slot type: subclasses test a slot and return its continuations.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.Continuation

public abstract class OooO0OO<F> {
    public abstract fun OooO00o(slot: F): Boolean
    public abstract fun OooO0O0(slot: F): Array<Continuation<Unit>>
}
