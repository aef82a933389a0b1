/*
 * ActivityFragmentLifecycle calls one of these immediately when a listener registers.
 */
package com.opensource.svgaplayer.manager

/**
 * 页面生命周期监听
 */
interface LifecycleListener {
    fun onStart()

    fun onStop()

    fun onDestroy()
}
