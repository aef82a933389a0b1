/*
 * Reports construction and the resume, pause and destroy callbacks to AsmActivityHelper after the
 * base class has handled them, adding no behaviour of its own beyond BaseContainerActivity.
 */
package com.torrato.core.uikit.container.activity

import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper

class SingleTopContainerActivity : BaseContainerActivity() {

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
