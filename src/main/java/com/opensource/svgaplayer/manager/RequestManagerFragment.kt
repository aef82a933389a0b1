/*
 * A platform Fragment that forwards onStart, onStop and onDestroy to its ActivityFragmentLifecycle
 * after the superclass runs. It also keeps a RequestManager slot that callers set.
 */
package com.opensource.svgaplayer.manager

import android.app.Fragment
import com.opensource.svgaplayer.load.RequestManager
import com.opensource.svgaplayer.utils.log.LogUtils

internal class RequestManagerFragment : Fragment() {
    private val TAG = RequestManagerFragment::class.java.simpleName
    val lifecycle = ActivityFragmentLifecycle()
    var requestManager: RequestManager? = null

    override fun onDestroy() {
        LogUtils.info(TAG, "onDestroy:: ")
        super.onDestroy()
        lifecycle.onDestroy()
    }

    override fun onStart() {
        LogUtils.info(TAG, "onStart:: ")
        super.onStart()
        lifecycle.onStart()
    }

    override fun onStop() {
        LogUtils.info(TAG, "onStop:: ")
        super.onStop()
        lifecycle.onStop()
    }
}
