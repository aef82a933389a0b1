/*
 * Hosts UiKitMediaCropFragment in a bare FragmentActivity after initializing Router,
 * AppContextHolder and LocaleUtils with the application. It checks how the fragment normalizes its
 * format, quality and aspect arguments and hands them to uCrop's crop image view. It also checks
 * that cancel finishes the host activity, and that an input which is not a URI is refused with a
 * toast and a finished activity. latestToast reads the toast text from the app's own toast layout
 * rather than from the platform toast text.
 */
package com.torrato.core.uikit.component

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import core.AppContextHolder
import locale.LocaleUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The `/media/crop` screen on PictureSelector's uCrop: its arguments are kept in range. */
@RunWith(RobolectricTestRunner::class)
class UiKitMediaCropFragmentTest {

    /**
     * commitNow attaches the fragment synchronously, so its view exists on return. Idling then
     * runs whatever the fragment posted while starting.
     */
    private fun open(crop: UiKitMediaCropFragment): FragmentActivity {
        Router.initialize(RuntimeEnvironment.getApplication())
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()) // as the app's start does
        LocaleUtils.setAppContext(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, crop).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The app's toasts show their text in their own view. */
    private fun latestToast() = ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(com.torrato.core.common.R.id.text)?.text?.toString()

    @Test
    fun argumentsOutOfRangeFallBackAndTheCropViewTakesThem() {
        val crop = UiKitMediaCropFragment().apply {
            // Every value here is outside what the fragment keeps: "gif" as format, quality 150
            // and a negative aspect.
            format = "gif"; quality = 150; aspect = -1f; enableRotate = true
            input = "file:///sdcard/in.png"; output = "file:///sdcard/out.png"
        }
        val activity = open(crop)
        // The fallbacks are "png" for the format, 100 for quality 150, and 4/3 for the negative
        // aspect.
        assertEquals("png", crop.format)
        assertEquals(100, crop.quality)
        assertEquals(4f / 3f, crop.aspect)
        assertFalse(activity.isFinishing)

        val view = crop.requireView().findViewById<com.yalantis.ucrop.view.UCropView>(
            com.torrato.core.uikit.R.id.uikit_crop_view
        )!!.cropImageView
        assertEquals(4f / 3f, view.targetAspectRatio)
        assertTrue(view.isRotateEnabled)
        // The maximum bitmap size handed to the crop view is 3000.
        assertEquals(3000, view.maxBitmapSize)

        // Cancel leaves the screen (the only one in its activity).
        crop.requireView().findViewById<android.view.View>(com.torrato.core.uikit.R.id.uikit_crop_tv_cancel)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSourceThatIsNoUriIsRefused() {
        val crop = UiKitMediaCropFragment().apply { input = "in.png"; output = "file:///sdcard/out.png" }
        val activity = open(crop)
        // The toast is handed to the main thread from the app's worker (an earlier test's late one may come first).
        val end = System.currentTimeMillis() + 5_000
        // Compares the toast text, not just toast presence, so an older toast that is still the
        // latest does not end the wait early.
        while (latestToast() != "The picture could not be cropped" && System.currentTimeMillis() < end) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("The picture could not be cropped", latestToast())
        assertTrue(activity.isFinishing)
        // The crop view is not set up with the refused source (uCrop would throw on its worker).
        assertFalse(crop.requireView().findViewById<android.view.View>(com.torrato.core.uikit.R.id.uikit_crop_tv_cancel)!!.hasOnClickListeners())
    }
}
