/*
 * A fun interface, so a Kotlin lambda with no arguments and no result can implement it.
 */
package callback

/** A callback that takes nothing; [T] names what its call stands for (e.g. `VoidResult`). */
fun interface Callback0<T> {
    operator fun invoke()
}
