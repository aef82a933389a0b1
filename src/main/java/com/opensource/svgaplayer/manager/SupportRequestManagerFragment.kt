/*
 * The androidx counterpart: it forwards onStart, onStop and onDestroy to fragmentLifecycle after
 * the superclass runs and keeps a RequestManager slot. It cannot be named lifecycle because
 * androidx Fragment already has that property.
 */
package com.opensource.svgaplayer.manager

import androidx.fragment.app.Fragment
import com.opensource.svgaplayer.load.RequestManager
import com.opensource.svgaplayer.utils.log.LogUtils

internal class SupportRequestManagerFragment : Fragment() {
    private val TAG = SupportRequestManagerFragment::class.java.simpleName
    val fragmentLifecycle = ActivityFragmentLifecycle()
    var requestManager: RequestManager? = null

    override fun onDestroy() {
        LogUtils.info(TAG, "onDestroy:: ")
        super.onDestroy()
        fragmentLifecycle.onDestroy()
    }

    override fun onStart() {
        LogUtils.info(TAG, "onStart:: ")
        super.onStart()
        fragmentLifecycle.onStart()
    }

    override fun onStop() {
        LogUtils.info(TAG, "onStop:: ")
        super.onStop()
        fragmentLifecycle.onStop()
    }

}
