/*
 * Event listener; onEvent has an empty default, so implementers may skip it.
 */
package app.callback

/**
 * 事件回调
 */
interface EventListener2 {
    fun onEvent(event: String, params: Map<String, String>) {}
}
