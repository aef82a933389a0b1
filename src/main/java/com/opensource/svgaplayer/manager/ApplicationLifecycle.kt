/*
 * Keeps no listener and no state, so every addListener call starts the listener again.
 */
package com.opensource.svgaplayer.manager

/**
 * The application is always started: a listener is started when added and never stopped.
 */
internal class ApplicationLifecycle : Lifecycle {
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {
    }
}
