/*
 * Filters clicks: onNoDoubleClick runs only when more than the delay has passed since the last
 * accepted click, and a rejected click shows toastDesc if it is non-empty.
 */
package com.cydanix.member.common.utils

import android.text.TextUtils
import android.view.View
import app.util3.ToastUtils.showToast

// 防重复点击：间隔内的再次点击不触发，只在有提示文案时弹出提示
abstract class NoDoubleClickListener(l: Long? = 1000) : View.OnClickListener {

    private var lastClickTime: Long = 0
    private var MIN_CLICK_DELAY_TIME: Long = l ?: 0 //点击间隔

    abstract fun onNoDoubleClick(v: View?)

    private var toastDesc: String? = null

    constructor(l: Long? = 1000, toastDesc: String?) : this(l) {
        this.toastDesc = toastDesc
    }

    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        // The check is strictly greater, so with 1000 ms a click exactly 1000 ms later is still
        // rejected, and rejected clicks leave lastClickTime unchanged.
        if (curClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime
            onNoDoubleClick(v)
        } else {
            if (!TextUtils.isEmpty(toastDesc)) {
                showToast(toastDesc)
            }
        }
    }
}
