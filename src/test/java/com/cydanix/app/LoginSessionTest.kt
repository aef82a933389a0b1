package com.cydanix.app

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.router.Router
import app.session.SessionManager
import backend.Account
import backend.AppClient
import backend.BackendServer
import com.altaza.cocos.home.MeowMainFragment
import com.altaza.member.setting.fragment.MeowMemberSettingFragment
import com.cydanix.HostStart
import com.cydanix.MainActivity
import com.cydanix.app.service.ImInitializer
import com.cydanix.feature.login.register.databinding.FragmentRegister2Binding
import com.cydanix.feature.member.delete.bindphone.BindPhoneFragment
import com.cydanix.feature.member.delete.bindphone.ChangePhoneFragment
import com.cydanix.feature.member.delete.databinding.ActivityAccountPhoneChangeBinding
import com.cydanix.msg.msg_api.conversation.ConversationDetailFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.network.NetworkService
import com.torrato.core.uikit.component.UiKitMeowCommonDialogFragment
import com.torrato.core.uikit.databinding.UikitFragmentMeowCommonDialogBinding
import com.torrato.feature.login.register.ui.RegisterFragment
import com.torrato.login.LoginScreens
import com.torrato.login.email.EmailAccountFragment
import com.torrato.login.guide.LoginItemFragment
import com.torrato.login.mvp.view.LoginGuideFragment
import com.torrato.profile.dialog.MeowRenameDialog
import com.torrato.profile.fragment.edit.MeowEditProfileFragment
import event2.EventBus
import navigation.NavigatorHolder
import navigation.model.KickOutStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

/**
 * The session from the start (the manifest's App and launcher, the backend stand-in): a login
 * through the screens stays and signs the requests, a refused session ends in the kick-out (a new login's too, after a
 * kick-out that a logout followed at once), so does a phone rebound, a chat refused for an unbound phone opens the
 * bind page, the register page is left after its exit question, and the member is loaded after a login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyLoad.ON)
class LoginSessionTest {
    private val server = BackendServer.start()
    private lateinit var app: Application

    @After
    fun stop() = HostStart.stop(server)

    private fun <T> await(what: String, value: () -> T?): T = LoginScreens.await(what, value)

    /** The app's background work (the session clear and the member load that a login starts) has run. */
    private fun awaitBackgroundWork() = await("background work") {
        true.takeIf { AsyncExecutor.executor.activeCount == 0 && AsyncExecutor.executor.queue.isEmpty() }
    }

    /** The next start replays the stored login (AbstractLifecycle.onCreate), then the member it loads. */
    private fun replayStoredLogin(account: Account) {
        assertTrue(SessionManager.isLoggedIn())
        AppLifecycle.onLogin(app, SessionManager.uid!!, SessionManager.authToken!!, false)
        awaitBackgroundWork()
        await("member") { SessionManager.getCurrentMember().member_id?.takeIf { it == account.memberId } }
    }

    @Test
    fun anEmailLoginThroughTheScreensStaysAndSignsTheRequests() {
        val email = "reader@mail.example"
        val sentAs = AESUtil.encryptWithKeys(email, AESUtil.KeyIv.MEMBER)
        val account = server.state.createAccount(sentAs)
        app = HostStart.start(server)
        LoginScreens.host(server)
        LoginScreens.logInToHome(server, email)
        // The home replaced the login pages: no back returns to them.
        NavigatorHolder.getFragmentManager()!!.run { assertEquals(0, backStackEntryCount); assertFalse(fragments.any { it is LoginGuideFragment }) }
        awaitBackgroundWork()
        assertEquals(account.id, SessionManager.uid)
        replayStoredLogin(account)
        assertTrue(SessionManager.isLoggedIn())

        // A rename goes out signed with the login's session.
        val sheet = Router.build3("route://profile/rename").addParameterWithType("type", MeowEditProfileFragment.EDIT_TYPE_NICKNAME)
            .go() as MeowRenameDialog
        NavigatorHolder.showDialog(sheet)
        await("rename sheet") { sheet.view }
        sheet.mBinding.etInput.setText("Neko")
        sheet.mBinding.clBtn.performClick()
        assertEquals("Neko", await("renamed") { account.profile["nickname"]?.asString })
    }

    /** A login as the app keeps it between runs, replayed by the start, with the launcher opened. */
    private fun startLoggedIn(email: String): Account {
        val account = server.state.createAccount(email)
        app = HostStart.start(server, account)
        awaitBackgroundWork()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("home") { NavigatorHolder.getCurrentFragment() as? MeowMainFragment }
        return account
    }

    @Test
    fun theMemberIsLoadedAfterTheStartsLogin() {
        val account = startLoggedIn("member@mail.example")
        NavigatorHolder.navigate(Router.build("route://member/setting").go() as Fragment)
        val screen = await("settings") { (NavigatorHolder.getCurrentFragment() as? MeowMemberSettingFragment)?.view }
        val id = screen.findViewById<TextView>(com.torrato.profile.R.id.profile_tv_id)!!
        assertEquals(" · ID:${account.memberId}", id.text.toString())
    }

    @Test
    fun aPhoneReboundWithTheRightCodeEndsTheSession() {
        val account = startLoggedIn("rebind@mail.example")
        NavigatorHolder.navigate(Router.build("route://account/phone/change").go() as Fragment)
        val change = ActivityAccountPhoneChangeBinding.bind(await("change phone") { (NavigatorHolder.getCurrentFragment() as? ChangePhoneFragment)?.view })
        change.etPhoneNumber.setText("13900000000")
        change.tvGetVerify.performClick()
        val sentTo = AESUtil.encrypt("13900000000", AESUtil.KeyIv.MEMBER)
        change.etVerifyNumber.setText(await("code") { synchronized(server.state) { server.state.outbox.lastOrNull { it.to == sentTo }?.code } })
        change.btnOk.performClick()
        await("logged out") { true.takeIf { !SessionManager.isLoggedIn() } }
        // Kept as the number that phone login looks up.
        assertEquals(account.id, synchronized(server.state) { server.state.phones["13900000000"] })
    }

    @Test
    fun aChatRefusedForAnUnboundPhoneLeavesTheBindPageShowing() {
        val account = startLoggedIn("unbound@mail.example")
        synchronized(server.state) { server.state.phoneBindBeforeChat += account.id }
        Router.build("/msg/conversation_detail").addParameter("target_id", server.state.createAccount("mia@mail.example").id).go()
        val bind = await("bind page") { NavigatorHolder.getCurrentFragment() as? BindPhoneFragment }
        // The chat that could not start has closed; the bind page is still the one showing.
        await("chat closed") { true.takeIf { NavigatorHolder.getFragmentManager()!!.fragments.none { it is ConversationDetailFragment } } }
        assertSame(bind, NavigatorHolder.getCurrentFragment())
        assertTrue(bind.isVisible)
    }

    /** From the launcher: a new address's code opens the register page, whose arrow asks the exit question; its button leaves. */
    @Test
    fun theRegisterPageIsLeftByItsArrowAfterTheExitQuestionsButton() {
        app = HostStart.start(server)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val guide = await("guide") { NavigatorHolder.getCurrentFragment() as? LoginGuideFragment }
        val (codePage, code) = LoginScreens.emailCodePage(server, "newcomer@mail.example", guide)
        val field = codePage.mWrapperBinding.inputCodeView.getEditText()!!
        code.forEach { field.setText(it.toString()) }
        val register = await("register page") { NavigatorHolder.getCurrentFragment() as? RegisterFragment }
        FragmentRegister2Binding.bind(await("its view") { register.view }).ivBack.performClick()
        val question = await("exit question") {
            register.childFragmentManager.fragments.filterIsInstance<UiKitMeowCommonDialogFragment>().firstOrNull()?.view
        }
        UikitFragmentMeowCommonDialogBinding.bind(question).rightBtn.apply { assertEquals("Leave", text.toString()) }.performClick()
        await("register page left") { true.takeIf { !register.isAdded } }
        assertSame(codePage, NavigatorHolder.getCurrentFragment())
    }

    @Test
    fun aNewLoginAfterAKickOutAndAQuickLogoutIsLoggedOutByTheNextKickOut() {
        startLoggedIn("deleted@mail.example")
        // The server forgets the session (as an account deletion does): the IM client meets the refusal, its kick-out logs out.
        AppClient.await { true.takeIf { NIMClient.getStatus() == StatusCode.LOGINED } }
        server.state.sessions.clear()
        // The main looper's tasks one by one, its clock held, until the kick-out has run; then at once (within its 60 ms)
        // a logout of the app's own, as the deletion's.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (SessionManager.isLoggedIn() && System.currentTimeMillis() < end) if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        assertFalse(SessionManager.isLoggedIn())
        EventBus.post(KickOutStatus())

        // A new login in the same process; the IM client's next kick-out logs it out.
        val email = "next@mail.example"
        server.state.createAccount(AESUtil.encryptWithKeys(email, AESUtil.KeyIv.MEMBER))
        LoginScreens.logInToHome(server, email, await("guide") { NavigatorHolder.getCurrentFragment() as? LoginGuideFragment })
        AppClient.await { true.takeIf { NIMClient.getStatus() == StatusCode.LOGINED } }
        server.state.sessions.clear()
        AppClient.await { true.takeIf { !SessionManager.isLoggedIn() } } // the clock held: no token renewal comes due instead
    }

    /** After three logins in one process an IM kick-out shows one notice; its OK opens the guide, whose email row takes a tap. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun anImKickOutAfterThreeLoginsShowsOneNotice() {
        startLoggedIn("once@mail.example")
        for (email in listOf("twice@mail.example", "thrice@mail.example")) {
            EventBus.post(KickOutStatus()) // the app's own logout, as settings' button
            server.state.createAccount(AESUtil.encryptWithKeys(email, AESUtil.KeyIv.MEMBER))
            LoginScreens.logInToHome(server, email, await("guide") { NavigatorHolder.getCurrentFragment() as? LoginGuideFragment })
        }
        AppClient.await { true.takeIf { NIMClient.getStatus() == StatusCode.LOGINED } }
        server.state.sessions.clear() // the IM client meets the refusal: its kick-out
        fun notices() = NavigatorHolder.getFragmentManager()!!.fragments.filterIsInstance<UiKitMeowCommonDialogFragment>()
        await("notice") { notices().firstOrNull()?.view }
        shadowOf(Looper.getMainLooper()).idle() // the kick-out's other posts, if any
        assertEquals(1, notices().size)
        AppClient.tap(UikitFragmentMeowCommonDialogBinding.bind(notices().single().requireView()).rightBtn)
        await("notice closed") { true.takeIf { notices().isEmpty() } }
        val guide = await("guide") { NavigatorHolder.getCurrentFragment() as? LoginGuideFragment }
        AppClient.tap((guide.childFragmentManager.findFragmentByTag("email") as LoginItemFragment).mLineBinding.root)
        await("address page") { NavigatorHolder.getCurrentFragment() as? EmailAccountFragment }
    }

    @Test
    fun aSessionTheServerRefusesEndsInTheKickOut() {
        startLoggedIn("kicked@mail.example")
        Router.build("/member/setting").go()
        ImInitializer.logout(app) // the IM client would meet the refusal on its own (its own kick-out)
        server.state.sessions.clear() // the server forgets the session

        // The app asks for a new token (as each start does); it goes out once the last one is due (TokenRepository).
        fun kickOut() = NavigatorHolder.getFragmentManager()?.fragments?.filterIsInstance<UiKitMeowCommonDialogFragment>()?.firstOrNull()?.view
        var asking = false
        var waited = 0
        while (kickOut() == null) {
            if (!asking) {
                asking = true
                NetworkService.refreshToken { asking = false }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(10)
            assertTrue("waited for the kick-out, logged in: ${SessionManager.isLoggedIn()}, on ${NavigatorHolder.getCurrentFragment()}", ++waited < 600)
        }
        assertEquals("Logged out", kickOut()!!.findViewById<TextView>(com.torrato.core.uikit.R.id.tv_title)!!.text.toString())
        assertFalse(SessionManager.isLoggedIn())
        // The guide comes with the notice's OK, not before; it leaves no page to go back to (settings was open).
        assertFalse(NavigatorHolder.getCurrentFragment() is LoginGuideFragment)
        UikitFragmentMeowCommonDialogBinding.bind(kickOut()!!).rightBtn.performClick()
        await("guide") { NavigatorHolder.getCurrentFragment() as? LoginGuideFragment }
        assertEquals(0, NavigatorHolder.getFragmentManager()!!.backStackEntryCount)
    }
}
