/*
 * Single-method listener that receives events of type T, possibly null.
 */
package app.event

/**
 * 事件监听器
 */
fun interface EventListener2<T> {
    fun onEvent(event: T?)
}
