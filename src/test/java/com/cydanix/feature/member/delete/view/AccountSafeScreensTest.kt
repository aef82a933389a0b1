/*
 * Opens the account screens by route or through the navigator, waits for each fragment's view,
 * binds its generated binding and works its widgets. The server maps a phone number to the
 * logged-in member so it can send codes to that number. The test reads the sent code from the
 * server's outbox, not from the UI. Logout events reach logouts through the event bus, and the
 * deletion test waits on them. One test closes the server first to reach the request-failure
 * message.
 */
package com.cydanix.feature.member.delete.view

import android.view.View
import androidx.fragment.app.Fragment
import app.router.Router
import app.session.SessionManager
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.feature.member.delete.bindphone.BindPhoneFragment
import com.cydanix.feature.member.delete.bindphone.ChangePhoneFragment
import com.cydanix.feature.member.delete.databinding.ActivityAccountPhoneChangeBinding
import com.cydanix.feature.member.delete.databinding.ActivityAccountPhoneBindBinding
import com.cydanix.feature.member.delete.databinding.ActivityAccountSafeBinding
import com.cydanix.feature.member.delete.databinding.ActivityPhoneAuthenticationBinding
import com.torrato.login.LoginScreens
import event2.EventBus
import navigation.NavigatorHolder
import navigation.model.KickOutStatus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The account screens through their routes; deleting the account after a phone code from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountSafeScreensTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    /**
     * Eleven digits starting with 1, the form the change-phone screen accepts as valid.
     */
    private val phone = "13800000000"
    private val logouts = ArrayList<KickOutStatus>()

    @Subscribe
    fun onLogout(event: KickOutStatus) {
        logouts += event
    }

    @Before
    fun setUp() {
        LoginScreens.host(server)
        AppClient.connect(server)
        AppClient.logIn(server, me)
        // Ties the number to the account on the server, so codes for it are sent on this member's
        // behalf.
        server.state.phones[phone] = me.id
        EventBus.getBus().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getBus().unregister(this)
        AppClient.disconnect()
        LoginScreens.close(server)
    }

    /**
     * The type is reified so the cast checks the concrete fragment class. The lambda returns null
     * until that fragment is current and has a view.
     */
    private inline fun <reified T : Fragment> shown(): View = await { (NavigatorHolder.getCurrentFragment() as? T)?.view }

    private fun awaitToast(text: String) = await {
        ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.torrato.core.common.R.id.text)?.text?.toString()?.takeIf { it == text }
    }

    @Test
    fun theAuditStatusPageDeletesTheAccountAfterThePhoneCode() {
        Router.navigate2("/settings/auditStatus")
        val screen = ActivityPhoneAuthenticationBinding.bind(shown<PhoneAuthenticationFragment>())
        // Reads the last code sent to this number under the state's lock. A null result keeps the
        // wait going until the page's request has been handled.
        val code = await { synchronized(server.state) { server.state.outbox.lastOrNull { it.to == phone }?.code } }
        awaitToast("The verification code has been sent")

        // A wrong code is refused and the account stays.
        screen.etVerifyCode.setText("0000")
        screen.tvConfirm.performClick()
        awaitToast("The verification code is wrong")
        assertNotNull(server.state.findAccount(me.id))

        screen.etVerifyCode.setText(code)
        screen.tvConfirm.performClick()
        // Deletion ends in a logout event, and only after it arrives is the account checked as
        // gone.
        await { logouts.firstOrNull() }
        assertNull(server.state.findAccount(me.id))
    }

    @Test
    fun aCodeRequestThatCannotReachTheServerSaysSo() {
        // The server is closed before navigation, so the code request the page sends when it opens
        // fails.
        server.close()
        Router.navigate2("/settings/auditStatus")
        shown<PhoneAuthenticationFragment>()
        awaitToast("Request failed, please try again: Something went wrong, please try again")
    }

    @Test
    fun accountSafetyLeadsToTheBoundPhone() {
        // Sets the number on the local member so the safety screen has a bound phone to pass on to
        // the next screen.
        SessionManager.memberManager.editMember { this.phone = this@AccountSafeScreensTest.phone }
        NavigatorHolder.navigate(Router.build("route://account/safe").go() as Fragment)
        val safe = ActivityAccountSafeBinding.bind(shown<AccountSafeFragment>())
        assertEquals("Account and safety", safe.tvTitle.text.toString())

        safe.itemChangPhone.performClick()
        // Runs the navigation posted by the click before the bind-phone screen is awaited.
        ShadowLooper.idleMainLooper()
        assertEquals(phone, ActivityAccountPhoneBindBinding.bind(shown<BindPhoneFragment>()).tvPhoneNumber.text.toString())
    }

    @Test
    fun aNewNumberIsGroupedAndOnlyAValidOneMayAskForACode() {
        NavigatorHolder.navigate(Router.build("route://account/phone/change").go() as Fragment)
        val change = ActivityAccountPhoneChangeBinding.bind(shown<ChangePhoneFragment>())
        change.etPhoneNumber.setText("13800000000")
        // The 11 digits are shown grouped 3-4-4, and a valid number enables the code button.
        assertEquals("138 0000 0000", change.etPhoneNumber.text.toString())
        assertTrue(change.tvGetVerify.isEnabled)
        // Eleven digits, but not starting with 1.
        change.etPhoneNumber.setText("23800000000")
        assertFalse(change.tvGetVerify.isEnabled)
    }

    @Test
    fun theCodeButtonCountsDownInSeconds() {
        NavigatorHolder.navigate(Router.build("route://account/phone/change").go() as Fragment)
        val change = ActivityAccountPhoneChangeBinding.bind(shown<ChangePhoneFragment>())
        change.etPhoneNumber.setText("13900000000")
        change.tvGetVerify.performClick()
        // Waits for the label to switch to the countdown text, then requires one or two digits of
        // seconds, as in Again in 59s.
        val label = await { change.tvGetVerify.text.toString().takeIf { it.startsWith("Again in") } }
        assertTrue(label, label.matches(Regex("Again in \\d{1,2}s")))
    }
}
