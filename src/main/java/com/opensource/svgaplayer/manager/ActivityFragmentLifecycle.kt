/*
 * Keeps state flags and a weak listener set. onStart, onStop and onDestroy update the flags and
 * then notify a copy of the set, so a listener may remove itself during notification.
 */
package com.opensource.svgaplayer.manager

import java.util.Collections
import java.util.WeakHashMap

/**
 * Lifecycle of a page, fed by its hidden fragment; a listener added late is told the current state
 * at once.
 */
internal class ActivityFragmentLifecycle : Lifecycle {
    /**
     * Weak keys, so a listener that nothing else holds drops out without a call to removeListener.
     */
    private val lifecycleListeners: MutableSet<LifecycleListener> =
        Collections.newSetFromMap(WeakHashMap())
    private var isStarted = false
    private var isDestroyed = false

    override fun addListener(listener: LifecycleListener) {
        lifecycleListeners.add(listener)
        // Destroyed takes priority over started, and a listener added to a page that was never
        // started is told onStop.
        when {
            isDestroyed -> listener.onDestroy()
            isStarted -> listener.onStart()
            else -> listener.onStop()
        }
    }

    override fun removeListener(listener: LifecycleListener) {
        lifecycleListeners.remove(listener)
    }

    fun onStart() {
        isStarted = true
        lifecycleListeners.toList().forEach { it.onStart() }
    }

    fun onStop() {
        isStarted = false
        lifecycleListeners.toList().forEach { it.onStop() }
    }

    fun onDestroy() {
        isDestroyed = true
        lifecycleListeners.toList().forEach { it.onDestroy() }
    }
}
