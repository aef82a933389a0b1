/*
 * Robolectric test that hosts the input bar inside a fragment screen inside a FragmentActivity,
 * then drives it through its edit text and send button. It checks the results in two places: the
 * view model scoped to that screen and the text of the latest toast. The app and locale contexts
 * are set before the screen is added. Each step is followed by idle() so queued main-thread work
 * runs before the assertions.
 */
package com.altaza.core.uikit.input

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import core.AppContextHolder
import locale.LocaleUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The text input bar the pet chat, the report and the square chat screens put under their lists. */
@RunWith(RobolectricTestRunner::class)
class MeowInputFragmentTest {

    /** A chat screen: it hosts the bar and reads what is sent from the shared view model. */
    class ChatScreen : Fragment() {
        val bar = MeowMsgInputFragment()
        /**
         * The container gets a generated id so that onViewCreated can add the bar into it by that
         * id.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // commitNow gives the bar its views before setup returns, so the test can read
            // meowInputEditText straight away.
            childFragmentManager.beginTransaction().add(view.id, bar).commitNow()
        }
    }

    /**
     * Robolectric's main looper holds posted tasks until this drains them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app's toasts show their text in their own view. */
    private fun latestToast() = ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(com.torrato.core.common.R.id.text)?.text?.toString()

    @Test
    fun textIsCappedEmptyTextIsRefusedAndASentTextIsClearedWhenTheScreenAllowsIt() {
        // setup() takes the activity to resumed, so fragments added to it reach their view state
        // at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()) // as the app's start does
        LocaleUtils.setAppContext(RuntimeEnvironment.getApplication())
        val screen = ChatScreen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        idle()
        // Scoped to the host screen; inputText on this instance is what the assertions read.
        val input = ViewModelProvider(screen)[MeowInputViewModel::class.java]
        val edit = screen.bar.meowInputEditText

        // Nothing typed: the send button only says so.
        screen.bar.meowInputBtnSend.performClick()
        // The toast is handed to the main thread from the app's worker (an earlier test's late one may come first).
        val end = System.currentTimeMillis() + 5_000
        // Polls for up to five seconds, sleeping 10 ms and draining the looper each round, until
        // the expected toast text shows.
        while (latestToast() != "Content can't be empty" && System.currentTimeMillis() < end) { Thread.sleep(10); idle() }
        // Still null: the refused send posted nothing.
        assertNull(input.inputText.value)
        assertEquals("Content can't be empty", latestToast())

        // Over 500 characters are cut back to 500.
        edit.text = "a".repeat(MeowInputFragment.MAX_TEXT_LENGTH + 1)
        idle()
        // 501 characters were set and 500 remain.
        assertEquals(MeowInputFragment.MAX_TEXT_LENGTH, edit.text.length)

        edit.text = "hello cat"
        Thread.sleep(1_100) // past the send button's guard against double taps (a second, by the wall clock)
        idle()
        screen.bar.meowInputBtnSend.performClick()
        idle()
        assertEquals("hello cat", input.inputText.value)
        // After a send, the field keeps its text until the screen confirms the message went out.
        assertEquals("hello cat", edit.text.toString())

        // The screen lets the bar know the message went out: the field is emptied.
        input.postSendEnabled(true)
        idle()
        assertEquals("", edit.text.toString())
    }
}
