/*
 * Checks CommonUtil.isMainProcess and CommonUtil.isContextAlive under Robolectric: the test
 * application counts as its main process, null counts as neither main nor alive, and a context
 * wrapping an activity is alive only until that activity finishes.
 */
package com.torrato.base.common.utils

import android.app.Activity
import android.content.ContextWrapper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start runs its main-process work only where isMainProcess holds; screens check contexts are alive. */
@RunWith(RobolectricTestRunner::class)
class CommonUtilTest {

    @Test
    fun theAppRunsInItsMainProcess() {
        assertTrue(CommonUtil.isMainProcess(RuntimeEnvironment.getApplication()))
        // A null context is not the main process and does not throw.
        assertFalse(CommonUtil.isMainProcess(null))
    }

    @Test
    fun contextIsAliveUntilItsActivityFinishes() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // Two wrapper layers, so the check must unwrap down to the activity.
        val wrapped = ContextWrapper(ContextWrapper(controller.get()))
        assertTrue(CommonUtil.isContextAlive(wrapped))
        // The application context has no activity to finish, so it counts as alive.
        assertTrue(CommonUtil.isContextAlive(RuntimeEnvironment.getApplication()))

        controller.get().finish()
        // Finishing the activity makes the wrapped context count as not alive.
        assertFalse(CommonUtil.isContextAlive(wrapped))
        assertFalse(CommonUtil.isContextAlive(null))
    }
}
