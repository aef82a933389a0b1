/*
 * Exercises RegisterPresenter with the real RegisterRepoImpl against a local backend; setUp points
 * NetworkService at this test's server and prepares storage, locale and routing. One test seeds a
 * pending registration for an auth id and walks the presenter through gender, birthday, avatar and
 * nickname. It then checks the stored profile, SessionManager.uid and the MemberCredentials event
 * on the EventBus. The other test uses an unknown auth id and expects no account and no session.
 */
package com.torrato.feature.login.register.ui

import android.os.Looper
import app.router.Router
import app.session.SessionManager
import app.storage.StorageManager2
import backend.BackendServer
import event2.EventBus
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.torrato.feature.login.register.repository.RegisterRepoImpl
import core.AppContextHolder
import locale.LocaleUtils
import navigation.model.MemberCredentials
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Registration through the register screen's presenter and repository creates the member and keeps its session. */
@RunWith(RobolectricTestRunner::class)
class RegisterPresenterTest {
    private val server = BackendServer.start()

    /**
     * Records every call in order, so tests can compare whole sequences such as loading true then
     * false.
     */
    private class RecordingView : RegisterView {
        val loading = ArrayList<Boolean>()
        val avatars = ArrayList<String?>()
        override fun setLoading(loading: Boolean) { this.loading.add(loading) }
        override fun showServerAvatar(url: String?) { avatars.add(url) }
    }

    /** The session's credentials go out to the app (AppLifecycle.onLogin listens). */
    class Credentials {
        val seen = ArrayList<Pair<String, String>>()
        @Subscribe
        internal fun on(event: MemberCredentials) { seen.add(event.uid to event.authId) }
    }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        LocaleUtils.setAppContext(context)
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        ApiService.resetData()
        Router.initialize(context)
    }

    @After
    fun stop() = server.close()

    /**
     * Runs the main looper until done holds, with a 5 second wall-clock limit checked after each
     * round.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            if (System.currentTimeMillis() > end) throw AssertionError("not done in time")
        }
    }

    @Test
    fun newMemberIsCreatedWithTheChosenProfileAndTheSessionKept() {
        // The presenter's auth id must match a pending registration, which maps it to the email
        // the new account gets.
        server.state.pendingRegistrations["auth-1"] = "new@mail.example"
        val view = RecordingView()
        val presenter = RegisterPresenter("auth-1", view, RegisterRepoImpl())
        val credentials = Credentials().also { EventBus.register(it) }

        // The server's defaults: the male avatar first, the female one once the gender changes.
        presenter.onNextStep()
        await { view.avatars.isNotEmpty() }
        presenter.onSexSelected(1)
        // avatars holds both server defaults in order: one from onNextStep, one from sex 1.
        assertEquals(listOf("https://static.cdn.example/app/avatar/male.png", "https://static.cdn.example/app/avatar/female.png"), view.avatars)

        // Month 3 and day 7 come back zero-padded, as 2000-03-07 in the stored profile.
        presenter.onBirthdaySelected(2000, 3, 7)
        presenter.onAvatarChanged("Mimi")
        // This call starts the request; loading going true then false marks it finished.
        presenter.onNicknameChanged(null)
        await { view.loading == listOf(true, false) }

        val account = server.state.accountByEmail("new@mail.example")!!
        assertEquals("Mimi", account.profile.get("nickname").asString)
        assertEquals(1, account.profile.get("sex").asInt)
        assertEquals("2000-03-07", account.profile.get("birthday").asString)
        assertEquals(account.id, SessionManager.uid)
        // Exactly one session belongs to the new account, and its token must be the authId sent in
        // the event.
        val session = server.state.sessions.values.single { it.account === account }
        assertEquals(listOf(account.id to session.token), credentials.seen)
        EventBus.unregister(credentials)
    }

    @Test
    fun expiredSignUpIsRefusedWithoutAccount() {
        val view = RecordingView()
        val presenter = RegisterPresenter("unknown", view, RegisterRepoImpl())
        presenter.onAvatarChanged("Mimi")
        presenter.onNicknameChanged(null)
        await { view.loading == listOf(true, false) }

        // Loading still goes true then false, but the server keeps no account and
        // SessionManager.uid stays null.
        assertEquals(0, server.state.accounts.size)
        assertNull(SessionManager.uid)
    }
}
