/*
 * Drives the email login through the screens via LoginScreens. Each test opens the code page with
 * the address typed. It then types the mailed code, walks back with the back arrows, or types a
 * wrong code and checks the refusal. stop waits on any started login before the server closes.
 */
package com.torrato.login.email

import app.session.SessionManager
import backend.BackendServer
import com.altaza.cocos.home.MeowMainFragment
import com.torrato.base.common.utils.AESUtil
import com.torrato.core.navigation.container.NavHostActivity
import com.torrato.login.LoginScreens
import navigation.NavigatorHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Through the screens: the guide's email row opens the address page, the code mailed to it, typed on the code page, logs in. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginScreenTest {
    private val server = BackendServer.start()
    private val email = "reader@mail.example"
    /**
     * The address as the server stores it; accounts and mail are keyed by this form, not the plain
     * text.
     */
    private val sentAs = AESUtil.encryptWithKeys(email, AESUtil.KeyIv.MEMBER)
    private lateinit var activity: NavHostActivity

    @Before
    fun setUp() {
        activity = LoginScreens.host(server)
    }

    @After
    fun stop() {
        // A login goes on after its session is stored (the token refresh, the member load, then /home with the stack
        // cleared): it ends here, against this stand-in, not over the next test's guide.
        if (SessionManager.isLoggedIn()) await("home") { NavigatorHolder.getCurrentFragment() as? MeowMainFragment }
        LoginScreens.close(server)
    }

    private fun <T> await(what: String, value: () -> T?): T = LoginScreens.await(what, value)

    private fun openCodePage(): Pair<EmailVerificationFragment, String> = LoginScreens.emailCodePage(server, email)

    private fun type(page: EmailVerificationFragment, code: String) {
        val field = page.mWrapperBinding.inputCodeView.getEditText()!!
        code.forEach { field.setText(it.toString()) }
    }

    @Test
    fun codeTypedOnTheCodePageLogsIn() {
        // The account is created under the encrypted address, so the mailed code logs in to it.
        val account = server.state.createAccount(sentAs)
        val (page, code) = openCodePage()
        // The code page's subtitle shows the plain address.
        assertEquals("We sent a code to $email", page.mContentBinding.tvSubtitle.text.toString())

        type(page, code)
        assertEquals(account.id, await("session") { SessionManager.uid })
        assertEquals(account, server.state.session(SessionManager.authToken)?.account)
    }

    @Test
    fun eachPageIsLeftByItsBackArrow() {
        val (page, _) = openCodePage()
        // Back from the code page returns to the address page, and back from there returns to the
        // guide.
        page.mContentBinding.ivBack.performClick()
        val account = await("address page") { navigation.NavigatorHolder.getCurrentFragment() as? EmailAccountFragment }
        account.mContentBinding.ivBack.performClick()
        await("guide") { navigation.NavigatorHolder.getCurrentFragment() as? com.torrato.login.mvp.view.LoginGuideFragment }
    }

    @Test
    fun wrongCodeIsRefusedAndTheCellsAreCleared() {
        server.state.createAccount(sentAs)
        val (page, code) = openCodePage()
        // Shifts the code one step within 1000..9999, so 4321 gives 4322 and the code is wrong.
        val wrong = ((code.toInt() - 1000 + 1) % 9000 + 1000).toString()

        type(page, wrong)
        await("cleared cells") { page.mWrapperBinding.inputCodeView.findViewById<android.widget.TextView>(cn.com.torrato.login.common.R.id.tv_code1)!!.text.takeIf { it.isEmpty() } }
        // The loading flag is false again after the refusal.
        assertEquals(false, page.mEmailViewModel.loading.value)
        assertNull(SessionManager.uid)
        assertEquals(0, server.state.sessions.size)
    }
}
