/*
 * Base activity that records its construction, pause, resume and destroy with AsmActivityHelper
 * and exposes a fragment-based Navigator. Each lifecycle override calls super first and then
 * records the event. Subclasses must call setNavRoot before anything reads navigator.
 */
package com.torrato.core.navigation.container

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import navigation.Navigator
import app.navigation.fragment.FragmentNavigator

open class NavHostActivity : AppCompatActivity() {

    /**
     * Uninitialized until setNavRoot runs, so reading navigator earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mNavigator: Navigator

    init {
        AsmActivityHelper.recordAtConstructor(this);
    }

    val navigator: Navigator
        get() = mNavigator

    public override fun onDestroy() {
        super.onDestroy()

        AsmActivityHelper.recordAtOnDestroy(this);
    }

    public override fun onPause() {
        super.onPause()

        AsmActivityHelper.recordAtOnPause(this);
    }

    public override fun onResume() {
        super.onResume()

        AsmActivityHelper.recordAtOnResume(this);
    }

    /**
     * Calling this again replaces the navigator with a new FragmentNavigator bound to the given
     * container and the support fragment manager.
     */
    fun setNavRoot(@IdRes containerId: Int) {
        mNavigator = FragmentNavigator(containerId, getSupportFragmentManager())
    }

}
