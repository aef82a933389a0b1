/*
 * Opens UiKitBeautyCameraActivity under Robolectric with a back camera and a front camera
 * registered in ShadowCamera, and checks that the front one is opened. It feeds one preview frame,
 * takes and confirms a photo, checks the file returned in the result intent, and checks that
 * pausing releases the camera. Reflection reaches the activity's private mCamera and that
 * MlCamera's camera field to get the android.hardware.Camera. A second test presses the shutter
 * before any frame has arrived and expects no confirm group and no finish.
 */
package com.torrato.core.uikit.component

import android.app.Activity
import android.hardware.Camera
import android.view.View
import com.torrato.base.media.camera.camera.MlCamera
import com.torrato.core.uikit.R
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UiKitBeautyCameraActivityTest {

    /**
     * The !! fails at once if the layout lacks the id.
     */
    private fun Activity.view(id: Int): View = findViewById<View>(id)!!

    /**
     * getDeclaredField only looks at the runtime class itself, not its superclasses, so the field
     * must be declared there.
     */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun frontCameraOpensAndASavedFrameComesBackAsThePhoto() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        // Id 0 is the back camera and id 1 the front one, so a last opened id of 1 means the front
        // camera was chosen.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val controller = Robolectric.buildActivity(UiKitBeautyCameraActivity::class.java).setup()
        val activity = controller.get()

        // CameraFactory's camera opened the front camera when the screen resumed.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        val camera = (activity.field("mCamera") as MlCamera).field("camera") as Camera
        val size = camera.parameters.previewSize
        // The frame has a luma byte per pixel plus half as much again for chroma, the size of a
        // 12-bit-per-pixel frame such as NV21. A 640x480 preview would take 460,800 bytes. Every
        // byte holds the same value.
        shadowOf(camera).invokePreviewCallback(ByteArray(size.width * size.height * 3 / 2) { 0x60 })

        activity.view(R.id.take_photo_btn).performClick()
        // Polls with real sleeps and looper idling for up to 5 s until the confirm group shows.
        // Work finishing outside the main thread and posting back to it gets to run in that time.
        val deadline = System.currentTimeMillis() + 5000
        while (activity.view(R.id.confirm_group).visibility != View.VISIBLE &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(View.VISIBLE, activity.view(R.id.confirm_group).visibility)

        activity.view(R.id.confirm_btn).performClick()
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The "path" extra holds the saved file's path. The file must be non-empty and sit in a
        // directory named avatars.
        val photo = File(result.getStringExtra("path")!!)
        assertTrue(photo.length() > 0)
        assertEquals("avatars", photo.parentFile!!.name)

        // Pausing the screen must release the camera opened on resume.
        controller.pause()
        assertTrue(shadowOf(camera).isReleased)
    }

    @Test
    fun noFrameYetSavesNothing() {
        // No camera info is added and no preview callback is invoked here, so the shutter has no
        // frame to save.
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(UiKitBeautyCameraActivity::class.java).setup().get()
        activity.view(R.id.take_photo_btn).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, activity.view(R.id.confirm_group).visibility)
        assertFalse(activity.isFinishing)
    }
}
