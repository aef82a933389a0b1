/*
 * Sends requests through PermissionModule.permissionManager, whose onDenied and onGranted
 * callbacks store their lists in refused and allowed. For a permission not yet held, the manager
 * starts PermissionActivity. The test builds that activity from the captured intent, reads the
 * system request it made, and feeds a result back by hand. For a permission already granted,
 * allowed is set before request returns and no activity starts. A refusal is also recorded in
 * StorageManager2.defaultCache, which setUp initializes together with AppContextHolder and
 * PermissionModule.
 */
package com.torrato.core.permission.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import app.permission.PermissionModule
import app.storage.StorageManager2
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A permission request through PermissionModule's manager and PermissionActivity, refused or allowed. */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * null means the callback never ran. A list means it ran with those permissions.
     */
    private var refused: List<String>? = null
    private var allowed: List<String>? = null

    @Before
    fun setUp() {
        AppContextHolder.setContext(app)
        StorageManager2.initialize(app)
        PermissionModule.initialize(app, null)
    }

    /**
     * The vararg is spread into the array the manager takes. The trailing lambda registers both
     * result callbacks.
     */
    private fun request(vararg permissions: String) =
        PermissionModule.permissionManager.requestPermissions(app, arrayOf(*permissions)) {
            onDenied { refused = it }
            onGranted { allowed = it }
        }

    @Test
    fun aDeniedPermissionTakesTheDeniedPath() {
        request(Manifest.permission.CAMERA)
        // Not allowed yet: the request screen opens and asks the system.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume, during which it asks the
        // system for the permission.
        val controller = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup()
        val asked = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())

        // The user refuses.
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        // idleFor advances the paused main looper's clock by 150 ms, so work posted with a delay
        // inside that window also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(listOf(Manifest.permission.CAMERA), refused)
        assertNull(allowed)
        assertTrue(controller.get().isFinishing)
        // The refusal mark is keyed by the permission name plus "_refuse".
        assertTrue(StorageManager2.defaultCache.getBoolean("${Manifest.permission.CAMERA}_refuse", false))
    }

    @Test
    fun aGrantedPermissionIsReportedWithoutAsking() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        request(Manifest.permission.RECORD_AUDIO)
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), allowed)
        // A null next activity proves that no request screen was opened for an already granted
        // permission.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(refused)
    }
}
