/*
 * Each test starts a backend, hosts the login screens on it and logs the client in as a newly
 * created account, and teardown disconnects it. Two tests open the real fragment by its route,
 * click its views, and then wait on the backend profile and the latest toast. The third test calls
 * AvatarPresenter directly, with a Recorder in place of the view. The lambdas passed to await
 * return null until the state they wait for appears.
 */
package com.cydanix.feature.member.avatar.upload

import android.view.View
import androidx.fragment.app.Fragment
import app.avatar.presenter.AvatarPresenter
import app.avatar.presenter.AvatarView
import app.feature.member.avatar.common.data.MemberRepository
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.feature.member.avatar.databinding.MemberFragmentUploadAvatarBinding
import com.torrato.login.LoginScreens
import navigation.NavigatorHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The avatar screen (/account/avatar/upload) sets the member's avatar on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UploadAvatarFragmentTest {

    /**
     * JUnit makes a new instance for every test, so each test gets its own server and account.
     */
    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")

    @Before
    fun setUp() {
        LoginScreens.host(server)
        AppClient.connect(server)
        AppClient.logIn(server, me)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        LoginScreens.close(server)
    }

    /**
     * Navigates by route, waits until the current fragment is an UploadAvatarFragment whose view
     * exists, then binds to that view.
     */
    private fun openScreen(): MemberFragmentUploadAvatarBinding {
        NavigatorHolder.navigate(Router.build("route://account/avatar/upload").go() as Fragment)
        return MemberFragmentUploadAvatarBinding.bind(await { (NavigatorHolder.getCurrentFragment() as? UploadAvatarFragment)?.view })
    }

    /**
     * The lambda yields null until the latest toast's text equals the expected string, so other
     * toasts keep the wait going.
     */
    private fun toast(text: String) = await {
        ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.torrato.core.common.R.id.text)?.text?.toString()?.takeIf { it == text }
    }

    @Test
    fun choosingASystemAvatarSetsIt() {
        val screen = openScreen()
        // At most eight of the nine system avatars are offered.
        assertEquals(8, await { screen.avatarRecyclerView.adapter?.itemCount?.takeIf { it > 0 } })
        assertFalse(screen.submitBtn.isEnabled)
        // The second element of the first item's pair is what the backend should store once that
        // item is chosen.
        val first = (screen.avatarRecyclerView.adapter as SingleImageAdapter).data[0].second
        screen.avatarRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.cydanix.feature.member.avatar.R.id.avatar_iv)!!.performClick()
        assertTrue(screen.submitBtn.isEnabled)
        screen.submitBtn.performClick()
        // Waits until the backend profile has any avatar, then compares it with the chosen one.
        await { me.profile.get("avatar")?.asString }
        assertEquals(first, me.profile.get("avatar").asString)
        toast("Avatar uploaded")
    }

    @Test
    fun submittingWithoutAChoiceAsksForOne() {
        val screen = openScreen()
        await { screen.avatarRecyclerView.adapter?.itemCount?.takeIf { it > 0 } }
        // The button starts disabled without a choice, so enabling it by hand reaches the
        // no-choice path.
        screen.submitBtn.isEnabled = true
        screen.submitBtn.performClick()
        toast("Please choose an avatar")
        assertTrue(me.profile.get("avatar") == null)
    }

    /** What the presenter tells its view. */
    private class Recorder : AvatarView {
        /**
         * The test reads messages under the same lock, since showMessage may be called on another
         * thread.
         */
        val messages = ArrayList<String?>()
        var closed = false
        override fun setLoading(isLoading: Boolean) {}
        override fun setAvatarLoading(isLoading: Boolean) {}
        override fun loadAvatars(list: List<String>) {}
        override fun showMessage(msg: String?) { synchronized(messages) { messages += msg } }
        override fun close() { closed = true }
    }

    @Test
    fun aPhotoIsUploadedAndARefusalKeepsTheScreen() {
        val photo = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val view = Recorder()
        AvatarPresenter(view, MemberRepository(), 0).uploadLocalAvatar(photo.path)
        // An uploaded photo is stored by the backend as a path containing /upload/.
        assertTrue(await { me.profile.get("avatar")?.asString }.contains("/upload/"))
        await { view.closed.takeIf { it } }

        // No avatar given: the server refuses, its message is shown and the screen stays.
        val refused = Recorder()
        // An empty avatar name reaches the server, which refuses it and sends back its message.
        AvatarPresenter(refused, MemberRepository(), 0).uploadSystemAvatar("")
        assertEquals("no avatar given", await { synchronized(refused.messages) { refused.messages.firstOrNull() } })
        assertFalse(refused.closed)
        // Runs anything still posted to the main looper before teardown.
        ShadowLooper.idleMainLooper()
    }
}
