/*
 * Adds only AsmActivityHelper records at construction and after super in onResume, onPause and
 * onDestroy; its exact class is what makes BaseContainerActivity give the decor view a windowColor
 * background and make it clickable and focusable.
 */
package com.torrato.core.uikit.container.activity

import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper

/**
 * 由 BaseContainerActivity 为其设置 decor view 背景色
 */
class TranslucentContainerActivity: BaseContainerActivity() {

    init {
        AsmActivityHelper.recordAtConstructor(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AsmActivityHelper.recordAtOnDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        AsmActivityHelper.recordAtOnPause(this)
    }

    override fun onResume() {
        super.onResume()
        AsmActivityHelper.recordAtOnResume(this)
    }
}
