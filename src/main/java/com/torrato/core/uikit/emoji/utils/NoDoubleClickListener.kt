/*
 * Click listener that passes a click on to onNoDoubleClick only when more than the set delay has
 * passed since the last accepted click; otherwise it shows the optional toast text. Subclasses
 * implement onNoDoubleClick, and each instance keeps its own last-click time.
 */
package com.torrato.core.uikit.emoji.utils

import android.text.TextUtils
import android.view.View

import app.util3.ToastUtils

/**
 *******************************************************************************************************
 * @Description:防连续点击的listener
 ******************************************************************************************************
 */
abstract class NoDoubleClickListener : View.OnClickListener {
    //上次点击的时间
    private var lastClickTime: Long = 0
    //相隔的时间
    private var MIN_CLICK_DELAY_TIME: Long = 0
    private var toastDesc: String? = null

    /**
     * A null delay leaves the gap at 0, so any click in a later millisecond passes.
     */
    constructor(l: Long? = 1000) {
        l?.let {
            MIN_CLICK_DELAY_TIME = l
        }
    }

    constructor(l: Long? = 1000, toastDesc: String?) {
        l?.let {
            MIN_CLICK_DELAY_TIME = l
        }
        this.toastDesc = toastDesc
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With 1000 ms, a click at 1500 after one accepted at 1000 is dropped; dropped clicks
        // never move lastClickTime.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        } else if(!TextUtils.isEmpty(toastDesc)) {
            ToastUtils.showToastText(toastDesc)
        }
    }

    abstract fun onNoDoubleClick(v: View?)
}
