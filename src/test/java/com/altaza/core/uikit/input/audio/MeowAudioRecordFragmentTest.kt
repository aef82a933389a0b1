package com.altaza.core.uikit.input.audio

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.permission.PermissionModule
import app.storage.StorageManager2
import core.AppContextHolder
import locale.LocaleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Hold to talk (J19): press records, sliding out and letting go drops it, letting go inside hands the file on. */
@RunWith(RobolectricTestRunner::class)
class MeowAudioRecordFragmentTest {

    /** The chat screen and the input panel the hold-to-talk button sits in, two levels up as in the app. */
    open class Host(private val child: () -> Fragment) : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            childFragmentManager.beginTransaction().add(view.id, child()).commitNow()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10f, 0))
        idle()
    }

    @Test
    fun holdSlideAndReleaseDecideWhetherTheVoiceIsKept() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app) // as the app's start does
        LocaleUtils.setAppContext(app)
        PermissionModule.initialize(app, null)
        StorageManager2.initialize(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val record = MeowAudioRecordFragment()
        val panel = Host { record }
        val screen = Host { panel }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        idle()
        val model = ViewModelProvider(screen)[AudioRecorderViewModel::class.java]
        val button = record.mAudioRecordViewBinding.progressView
        assertEquals(RecordState.IdleState, model.state.value)
        assertEquals(true, model.hasAudioPermission.value)

        // Press, slide out of the button and let go there: nothing is kept.
        touch(button, MotionEvent.ACTION_DOWN, 10f)
        assertEquals(RecordState.PressedState, model.state.value)
        touch(button, MotionEvent.ACTION_MOVE, 10_000f)
        assertEquals(RecordState.CancelState, model.state.value)
        assertEquals("Release to cancel", record.mAudioRecordViewBinding.hintText.text.toString())
        touch(button, MotionEvent.ACTION_UP, 10_000f)
        assertEquals(RecordState.IdleState, model.state.value)
        assertNull(model.recordResult.value)

        // Press, hold over a second and let go on the button: the voice file reaches the screen.
        val results = mutableListOf<Pair<String, Long>>()
        model.recordResult.observeForever { it?.let(results::add) }
        touch(button, MotionEvent.ACTION_DOWN, 10f)
        Thread.sleep(1_200)
        touch(button, MotionEvent.ACTION_UP, 10f)
        val end = System.currentTimeMillis() + 5_000
        while (results.isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(10); idle() }
        assertEquals(1, results.size)
        val (path, duration) = results[0]
        assertTrue(path.endsWith(".wav") && File(path).length() >= 44)
        assertTrue(duration >= 1_000)
    }
}
