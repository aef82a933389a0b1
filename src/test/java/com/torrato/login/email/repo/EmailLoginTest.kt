/*
 * Tests the email login below the screens. LoginEmailViewModel is called directly to request a
 * code and to log in with it, and each verify result is passed to LoginGuidePresenter as the guide
 * would pass it. setUp points the network layer at a new server per test, and the server's state
 * is read to get the mailed code and to check sessions. One test logs in an existing account. The
 * other refuses a wrong code and sends an unknown address on to registration.
 */
package com.torrato.login.email.repo

import backend.AppClient.await
import app.login.register.RegisterListener
import app.login.verify.LoginVerifyListener
import app.session.SessionManager
import app.storage.StorageManager2
import auth.AuthAction
import auth.LoginType
import backend.BackendServer
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.torrato.login.common.bean.LoginBean
import com.torrato.login.email.LoginEmailViewModel
import com.torrato.login.email.bean.EmailLoginBean
import com.torrato.login.mvp.presenter.LoginGuidePresenter
import core.AppContextHolder
import locale.LocaleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.NoOp

/** Email login: the email screens' view model asks for a code and logs in with it; the guide's presenter keeps the session. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {
    private val server = BackendServer.start()

    // The app sends the address encrypted; the server keys accounts by what it is sent.
    private val email = "reader@mail.example"
    private val sentAs = AESUtil.encryptWithKeys(email, AESUtil.KeyIv.MEMBER)

    /**
     * Holds what the verify listener received, so the test can assert on it after the wait.
     */
    private class Verified(val success: Boolean, val bean: LoginBean?, val type: LoginType)

    /**
     * Every bean the presenter hands to registration, in order.
     */
    private val registered = ArrayList<LoginBean?>()
    private val presenter = LoginGuidePresenter(object : RegisterListener {
        override fun startRegister(loginBean: LoginBean) { registered.add(loginBean) }
    }, NoOp())

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        LocaleUtils.setAppContext(context)
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        ApiService.resetData()
    }

    @After
    fun stop() {
        server.close()
    }

    /** Asks for a code as the account screen does; gives the code the server mailed. */
    private fun sendCode(model: LoginEmailViewModel): String {
        // Waiting for emailBean confirms the request has finished before the outbox is read.
        model.emailCaptcha(EmailLoginBean().apply { email = this@EmailLoginTest.email })
        assertEquals(email, await { model.emailBean.value }.email)
        return server.state.outbox.last { it.to == sentAs }.code
    }

    private fun enter(model: LoginEmailViewModel, code: String): Verified {
        var verified: Verified? = null
        model.emailAuth(EmailLoginBean().apply { email = this@EmailLoginTest.email; captcha = code }, object : LoginVerifyListener {
            override fun onVerified(success: Boolean, loginBean: LoginBean?, loginType: LoginType, authAction: AuthAction) {
                // The presenter is always told the login was by email, whatever type the listener
                // got.
                presenter.processVerifyResult(success, loginBean, LoginType.Email)
                verified = Verified(success, loginBean, loginType)
            }
        })
        // The loading flag must be off once the answer has come.
        return await { verified }.also { assertEquals(false, model.loading.value) }
    }

    @Test
    fun codeSentToTheAddressLogsIn() {
        val account = server.state.createAccount(sentAs)
        // A fresh model per flow; the code request and the login both go through it.
        val model = LoginEmailViewModel()
        val verified = enter(model, sendCode(model))

        assertTrue(verified.success)
        assertEquals(LoginType.Captcha, verified.type)
        assertEquals("login", verified.bean!!.action)
        // The bean's token must name a server session of the same account.
        assertSame(account, server.state.session(verified.bean.token)?.account)
        // The guide's presenter keeps the member and its token for the next start.
        assertEquals(account.id, SessionManager.uid)
        assertSame(account, server.state.session(SessionManager.authToken)?.account)
    }

    @Test
    fun wrongCodeIsRefusedAndAnUnknownAddressGoesOnToRegister() {
        server.state.createAccount(sentAs)
        val model = LoginEmailViewModel()
        // The code shifted one step within 1000..9999, so 4321 becomes 4322.
        val wrong = ((sendCode(model).toInt() - 1000 + 1) % 9000 + 1000).toString()
        val refused = enter(model, wrong)

        assertFalse(refused.success)
        assertNull(refused.bean)
        // Neither the server nor SessionManager holds a session after the refusal.
        assertEquals(0, server.state.sessions.size)
        assertNull(SessionManager.uid)

        // A verified address without an account: no session, the guide starts registration with the auth id.
        val stranger = LoginEmailViewModel()
        val newcomer = "new@mail.example"
        stranger.emailCaptcha(EmailLoginBean().apply { email = newcomer })
        await { stranger.emailBean.value }
        // This code is found under the newcomer's own encrypted address.
        val code = server.state.outbox.last { it.to == AESUtil.encryptWithKeys(newcomer, AESUtil.KeyIv.MEMBER) }.code
        var verified: LoginBean? = null
        stranger.emailAuth(EmailLoginBean().apply { email = newcomer; captcha = code }, object : LoginVerifyListener {
            override fun onVerified(success: Boolean, loginBean: LoginBean?, loginType: LoginType, authAction: AuthAction) {
                presenter.processVerifyResult(success, loginBean, LoginType.Email)
                verified = loginBean
            }
        })
        assertEquals("register", await { verified }.action)
        // The presenter passed exactly that bean to startRegister, and no session was opened.
        assertEquals(listOf(verified), registered)
        assertEquals(0, server.state.sessions.size)
    }
}
