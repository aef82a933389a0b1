/*
 * Returns the given continuation cast to its own type parameter, unchanged.
 */
package app.coroutine

import kotlin.coroutines.Continuation

fun <T> asContinuation(completion: Continuation<T>): Continuation<T> =
    completion as Continuation<T>

// 运行时只防空
fun requireFrame(frame: Continuation<*>) {
}

fun checkFrame(frame: Continuation<*>) {
}
