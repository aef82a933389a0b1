package com.torrato.profile.fragment.main

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.session.SessionManager
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.torrato.profile.R
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J37: the profile screen shows a member's profile from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeowProfileMainFragmentTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    private val other = server.state.createAccount("other@mail.example").apply {
        profile.addProperty("nickname", "Mochi")
    }

    @Before
    fun setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppClient.connect(server)
        AppClient.logIn(server, me)
        SessionManager.saveUid(me.id)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun aMembersProfileIsShown() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val screen = MeowProfileMainFragment().apply { arguments = bundleOf("uid" to other.id) }
        activity.supportFragmentManager.beginTransaction().add(container.id, screen).commitNow()

        val nickname = activity.findViewById<TextView>(R.id.profile_tv_nickname)!!
        assertEquals("Mochi", await { nickname.text.toString().ifEmpty { null } })
        assertEquals(" · ID:${other.memberId}", activity.findViewById<TextView>(R.id.profile_tv_id)!!.text.toString())
        // Another member's profile offers no edit entry.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.profile_tv_edit)!!.visibility)
    }
}
