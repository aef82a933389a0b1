/*
 * Wraps a click handler so that clicks coming too soon after the last accepted one are dropped,
 * with an optional toast instead; subclasses put their action in onNoDoubleClick.
 */
package com.torrato.core.common.listeners

import android.text.TextUtils
import android.view.View
import app.util3.ToastUtils

abstract class NoDoubleClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0
    private var MIN_CLICK_DELAY_TIME: Long = 0
    private var toastDesc: String? = null

    /**
     * A null delay leaves the gap at zero, so only a second click within the same millisecond is
     * dropped.
     */
    constructor(minClickDelayTime: Long? = 1000) {
        if (minClickDelayTime != null) {
            MIN_CLICK_DELAY_TIME = minClickDelayTime
        }
    }

    constructor(minClickDelayTime: Long? = 1000, toastDesc: String?) {
        if (minClickDelayTime != null) {
            MIN_CLICK_DELAY_TIME = minClickDelayTime
        }
        this.toastDesc = toastDesc
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: with 1000 ms, clicks at 0, 600 and 1001 ms run, drop and run,
        // because a dropped click leaves lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        } else if(!TextUtils.isEmpty(toastDesc)){
            ToastUtils.showToastText(toastDesc)
        }
    }

    abstract fun onNoDoubleClick(v: View?)

}
