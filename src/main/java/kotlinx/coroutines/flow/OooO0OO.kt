/*
 * Extends two supertypes with one method that takes a value and returns a Boolean.
 */
package kotlinx.coroutines.flow

public interface OooO0OO<T> : OooO00o_2, OooO0O0_2<T> {
    public fun OooO0OO(value: T): Boolean
}
