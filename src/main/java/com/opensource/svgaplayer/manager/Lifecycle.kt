/*
 * Implemented by ActivityFragmentLifecycle and ApplicationLifecycle, both of which take
 * LifecycleListener objects.
 */
package com.opensource.svgaplayer.manager

/**
 * 页面生命周期
 */
interface Lifecycle {
    fun addListener(listener: LifecycleListener)

    fun removeListener(listener: LifecycleListener)
}
