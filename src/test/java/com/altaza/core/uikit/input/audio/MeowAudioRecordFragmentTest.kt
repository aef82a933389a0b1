/*
 * Drives the hold-to-talk button under Robolectric with synthetic touch events and checks the
 * AudioRecorderViewModel's state, hint and result. The record fragment sits two Host fragments
 * deep, and the view model is fetched from the outer Host, so the assertions only see the
 * fragment's changes when it shares that scope. The recorder advances on its own thread, so
 * waitFor polls its duration while draining the main looper. The first gesture is cancelled by
 * sliding out; the second is held past a second and kept, and must produce exactly one result.
 */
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

/** Hold to talk: press records, sliding out and letting go drops it, letting go inside hands the file on. */
@RunWith(RobolectricTestRunner::class)
class MeowAudioRecordFragmentTest {

    /** The chat screen and the input panel the hold-to-talk button sits in, two levels up as in the app. */
    open class Host(private val child: () -> Fragment) : Fragment() {
        /**
         * Each Host supplies a bare FrameLayout with a freshly generated id, so the child
         * transaction in onViewCreated has a container to add into.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // commitNow attaches the child synchronously, so when the outer commitNow returns, the
            // whole Host, Host, record chain exists and has views.
            childFragmentManager.beginTransaction().add(view.id, child()).commitNow()
        }
    }

    /**
     * Robolectric's main looper does not run posted work by itself; every touch and every poll
     * drains it here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done], with a generous cap for a busy machine. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // A 30-second wall-clock deadline; once it passes, the assertion fails with the awaited
        // condition in its message.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            // The real sleep gives the recorder thread time to progress, since its work is not
            // driven by the looper.
            Thread.sleep(10)
            idle()
        }
    }

    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        // The event is built with equal down and event times, a fixed y of 10 and no meta state;
        // only the caller's x and action vary.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10f, 0))
        idle()
    }

    @Test
    fun holdSlideAndReleaseDecideWhetherTheVoiceIsKept() {
        val app = RuntimeEnvironment.getApplication()
        // The singletons are initialised before any fragment is created, because the record
        // fragment reads them as it starts.
        AppContextHolder.setContext(app) // as the app's start does
        LocaleUtils.setAppContext(app)
        PermissionModule.initialize(app, null)
        StorageManager2.initialize(app)
        // With RECORD_AUDIO granted, the view model reports the permission as held, which the
        // assertion below depends on.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val record = MeowAudioRecordFragment()
        val panel = Host { record }
        val screen = Host { panel }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        idle()
        // Resolving against the outer Host returns the instance already created there rather than
        // a new one.
        val model = ViewModelProvider(screen)[AudioRecorderViewModel::class.java]
        val button = record.mAudioRecordViewBinding.progressView
        assertEquals(RecordState.IdleState, model.state.value)
        assertEquals(true, model.hasAudioPermission.value)

        // Press, slide out of the button and let go there: nothing is kept.
        val recorder = record.mAudioRecordWrapperFragment
        // x = 10 lies inside the button, so the press starts a recording.
        touch(button, MotionEvent.ACTION_DOWN, 10f)
        assertEquals(RecordState.PressedState, model.state.value)
        // A positive duration shows the recorder thread really began, before the slide is tested.
        waitFor("the recorder started") { recorder.duration > 0 } // on the recorder's own thread
        // x = 10,000 is far past any button width, so the move counts as leaving the button and
        // switches to the cancel state and hint.
        touch(button, MotionEvent.ACTION_MOVE, 10_000f)
        assertEquals(RecordState.CancelState, model.state.value)
        assertEquals("Release to cancel", record.mAudioRecordViewBinding.hintText.text.toString())
        // Letting go outside the button ends in IdleState without any result.
        touch(button, MotionEvent.ACTION_UP, 10_000f)
        assertEquals(RecordState.IdleState, model.state.value)
        // The duration returning to 0 shows the recorder was reset rather than left running.
        waitFor("the recording dropped") { recorder.duration == 0L }
        assertNull(model.recordResult.value)

        // Press, hold over a second and let go on the button: the voice file reaches the screen.
        val results = mutableListOf<Pair<String, Long>>()
        // observeForever needs no lifecycle owner; null values are skipped, so results only
        // collects real recordings.
        model.recordResult.observeForever { it?.let(results::add) }
        touch(button, MotionEvent.ACTION_DOWN, 10f)
        // Held until the recorder, on its own thread, has been recording for over a second.
        waitFor("a second recorded") { recorder.duration > 1_000 }
        // Release at x = 10, inside the button, which is the case that keeps the recording.
        touch(button, MotionEvent.ACTION_UP, 10f)
        waitFor("the voice file") { results.isNotEmpty() }
        assertEquals(1, results.size)
        val (path, duration) = results[0]
        // 44 bytes is the size of a canonical WAV header, so the file holds at least a complete
        // header.
        assertTrue(path.endsWith(".wav") && File(path).length() >= 44)
        // The reported duration must cover the more-than-a-second hold awaited above.
        assertTrue(duration >= 1_000)
    }
}
