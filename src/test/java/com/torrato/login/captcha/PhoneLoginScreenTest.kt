/*
 * Drives the phone login through the screens. setUp opens the login guide, and openPhonePage
 * follows its phone row and types a number. codePageWithCode accepts the privacy terms, asks for a
 * code and reads that code from the server's outbox. The tests then type right or wrong codes,
 * rebuild the code page's view mid-flow, check the number's formatting, and check that no code
 * goes out before the terms are accepted. stop waits for a started login to reach home before the
 * server closes.
 */
package com.torrato.login.captcha

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import app.session.SessionManager
import backend.BackendServer
import cn.com.torrato.login.captcha.R
import com.altaza.cocos.home.MeowMainFragment
import com.torrato.base.common.utils.CommonUtil
import com.torrato.login.LoginScreens
import com.torrato.login.captcha.mvp.view.PhoneLoginFragment
import com.torrato.login.captcha.mvp.view.VerifyCaptchaFragment
import com.torrato.login.common.privacy.PrivacyGrantRequestDialog
import com.torrato.login.common.view.SecureCodeEditText
import com.torrato.login.guide.LoginItemFragment
import com.torrato.login.mvp.view.LoginGuideFragment
import navigation.NavigatorHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The guide's phone row opens the phone page; a number typed there gets a code; the code typed on the code page logs in through the login guide. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginScreenTest {
    /**
     * A new server per test, since JUnit makes a fresh instance of the class for each test method.
     */
    private val server = BackendServer.start()
    private val phone = "13800138000"
    private lateinit var guide: LoginGuideFragment

    @Before
    fun setUp() {
        LoginScreens.host(server)
        // CommonUtil's guard against a double push keeps its last time across tests (the clock restarts with each).
        CommonUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
        guide = LoginGuideFragment.newInstance(false)
        NavigatorHolder.navigate(guide)
        // The wait ends once the guide's view is made, so its child rows can be found by tag.
        await("guide") { guide.binding }
    }

    @After
    fun stop() {
        // A login goes on after its session is stored (the token refresh, the member load, then /home with the stack
        // cleared): it ends here, against this stand-in, not over the next test's guide.
        if (SessionManager.isLoggedIn()) await("home") { NavigatorHolder.getCurrentFragment() as? MeowMainFragment }
        LoginScreens.close(server)
    }

    private fun <T> await(what: String, value: () -> T?): T = LoginScreens.await(what, value)

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun openPhonePage(): View {
        // The guide's phone row opens the page (LoginGuideFragment.goBindPhone, the route login/captcha).
        (guide.childFragmentManager.findFragmentByTag("captcha") as LoginItemFragment).mLineBinding.root.performClick()
        val page = await("phone page") { (NavigatorHolder.getCurrentFragment() as? PhoneLoginFragment)?.view }
        page.find<EditText>(R.id.daltavia_phone_number).setText(phone)
        // The eleven digits are shown grouped 3-4-4 with spaces, as the field formats them.
        assertEquals("138 0013 8000", page.find<EditText>(R.id.daltavia_phone_number).text.toString())
        assertTrue(page.find<Button>(R.id.captcha_login_next).isEnabled)
        return page
    }

    private fun codePageWithCode(): Pair<VerifyCaptchaFragment, String> {
        val page = openPhonePage()
        // Ticking the terms box first lets the next button send the code at once; without it the
        // consent dialog comes up instead.
        page.find<CheckBox>(R.id.privacy_cb).isChecked = true
        page.find<Button>(R.id.captcha_login_next).performClick()
        val codePage = await("code page") { NavigatorHolder.getCurrentFragment() as? VerifyCaptchaFragment }
        // Unlike the email flow, the outbox keys this code by the plain number.
        return codePage to server.state.outbox.last { it.to == phone }.code
    }

    private fun type(page: VerifyCaptchaFragment, code: String) {
        val field = page.requireView().find<SecureCodeEditText>(R.id.captcha_input_view).getEditText()!!
        code.forEach { field.setText(it.toString()) }
    }

    @Test
    fun codeSentToThePhoneLogsIn() {
        val account = server.state.createAccount(null)
        // Mapping the number to the account makes the verified number belong to it.
        server.state.phones[phone] = account.id
        val (page, code) = codePageWithCode()

        type(page, code)
        assertEquals(account.id, await("session") { SessionManager.uid })
        // The stored token must name a server session for that same account.
        assertEquals(account, server.state.session(SessionManager.authToken)?.account)
    }

    @Test
    fun wrongCodeIsRefused() {
        server.state.phones[phone] = server.state.createAccount(null).id
        val (page, code) = codePageWithCode()
        // Shifts a four-digit code by one within 1000..9999, so it differs from the real one: 4321
        // gives 4322, and 9999 wraps to 1000.
        val wrong = ((code.toInt() - 1000 + 1) % 9000 + 1000).toString()

        type(page, wrong)
        // The page clears the cells once the login is refused.
        await("cleared cells") { page.requireView().find<android.widget.TextView>(cn.com.torrato.login.common.R.id.tv_code1).text.takeIf { it.isEmpty() } }
        assertNull(SessionManager.uid)
        // No session was opened on the server either.
        assertEquals(0, server.state.sessions.size)
    }

    @Test
    fun aSpaceTypedAtTheEndOfTheNumberIsDropped() {
        val field = openPhonePage().find<EditText>(R.id.daltavia_phone_number)
        field.setText("13800")
        // A trailing space is appended as a typed character would be; the field's text stays as it
        // was.
        field.text.append(" ")
        assertEquals("138 00", field.text.toString())
    }

    @Test
    fun aDigitTypedAfterTheCodePageViewIsMadeAgainFillsItsCell() {
        val (page, code) = codePageWithCode()
        // Detaching and attaching at once destroys and recreates the page's view while the
        // fragment itself stays.
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()

        type(page, code.take(1))
        assertEquals(code.take(1), page.requireView().find<android.widget.TextView>(cn.com.torrato.login.common.R.id.tv_code1).text.toString())
    }

    @Test
    fun resendComesBackAfterTheCodePageViewIsMadeAgain() {
        val (page, _) = codePageWithCode()
        val resend = page.requireView().find<Button>(R.id.re_send_btn)
        assertFalse(resend.isEnabled)
        // The view is torn down during the countdown and made again, as on a return from the back stack.
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        // 61 s of looper time lets the countdown's delayed posts run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(resend.isEnabled)
        assertEquals(page.getString(R.string.login_captcha_resend), resend.text.toString())
    }

    @Test
    fun noCodeIsSentBeforeThePrivacyTermsAreAccepted() {
        val page = openPhonePage()
        // The terms box is left unticked here.
        page.find<Button>(R.id.captcha_login_next).performClick()
        val dialog = await("consent dialog") {
            // The consent dialog is a child of the current page, not a screen of its own in the
            // navigator.
            NavigatorHolder.getCurrentFragment()?.childFragmentManager?.fragments?.filterIsInstance<PrivacyGrantRequestDialog>()?.firstOrNull()
        }
        assertTrue(server.state.outbox.isEmpty())

        dialog.requireView().find<Button>(cn.com.torrato.login.common.R.id.grant_btn).performClick()
        // Granting in the dialog ticks the page's box and goes on to send the code. single fails
        // if more than one code was mailed.
        assertTrue(page.find<CheckBox>(R.id.privacy_cb).isChecked)
        await("code page") { NavigatorHolder.getCurrentFragment() as? VerifyCaptchaFragment }
        assertEquals(phone, server.state.outbox.single().to)
    }
}
