/*
 * Starts the whole app logged in, launches MainActivity on a 360x780 dp screen, and finds the
 * WssService start request the app issued. Robolectric only records started services, so the test
 * creates that service by hand. The server then pushes APP_OFFLINE, and the test waits for the
 * logout and the ack, checks the notice layout and taps OK. Finally it logs a second account in
 * through the login screens and checks that a new socket opens for it. launcher and service are
 * kept in fields so stop can destroy them.
 */
package com.cydanix.home

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.session.SessionManager
import backend.Account
import backend.AppClient
import backend.BackendServer
import backend.WssEndpoint
import com.altaza.cocos.CocosNativeBridge
import com.cydanix.HostStart
import com.cydanix.MainActivity
import com.cydanix.app.App
import com.torrato.base.common.utils.AESUtil
import com.torrato.core.uikit.R as UikitR
import com.torrato.core.wss.service.WssService
import com.torrato.login.LoginScreens
import com.torrato.login.mvp.view.LoginGuideFragment
import navigation.NavigatorHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * From the start: the logged-in home, once shown, starts the socket at the app's setting: it reaches the stand-in's
 * as the member, and what it receives is acked and handed on (a kick-out, whose notice is closed by its OK); after a
 * new login it reaches it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyLoad.ON)
class MainPresenterTest {
    private val server = BackendServer.start()
    /**
     * Holds the launched activity so stop can take it down. It stays null if the test fails before
     * launching.
     */
    private var launcher: ActivityController<MainActivity>? = null
    /**
     * Overwritten by each call to socketOf, so stop destroys only the latest service.
     */
    private var service: ServiceController<WssService>? = null

    @After
    fun stop() {
        // The screen and the service end with the process: none stays for the next test.
        service?.destroy()
        // Runs pause, stop and destroy in lifecycle order. The safe calls skip this if nothing was
        // launched.
        launcher?.pause()?.stop()?.destroy()
        HostStart.stop(server)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theHomesSocketReachesTheStandInAsTheMember() {
        val account = server.state.createAccount("wss-home@mail.example")
        val app = HostStart.start(server, account)
        launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // socketOf returns only a connection holding this exact Account, so matching ids confirm
        // the socket is this member's.
        assertEquals(account.id, socketOf(app, account).account.id)

        // A kick-out the server pushes as a binary frame is acked and reaches the app's listener, which logs out.
        val id = server.wss.sendToMember(account.id, "APP_OFFLINE", """{"msgType":"APP_OFFLINE"}""")
        // Finishes only when the app has logged out and some connection has received an ack whose
        // uniqueId equals the pushed message's id.
        AppClient.await { true.takeIf { !SessionManager.isLoggedIn() && server.wss.connections.any { c -> c.received.any { it.ackBody.uniqueId == id } } } }

        // Its notice: title, message and OK apart on a phone-size screen, OK taken by a touch through the window.
        val notice = AppClient.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(UikitR.id.rightBtn)?.width ?: 0 > 0 } }
        val title = notice.findViewById<TextView>(UikitR.id.tv_title)!!
        val ok = notice.findViewById<TextView>(UikitR.id.rightBtn)!!
        assertEquals(app.getString(com.torrato.language_api.R.string.cydanix_force_logout_title), title.text.toString())
        assertEquals(app.getString(com.torrato.language_api.R.string.cydanix_ok), ok.text.toString())
        // Each view must have a visible on-screen rectangle, which getGlobalVisibleRect fills, and
        // a height above zero.
        val shown = listOf(title, notice.findViewById<View>(UikitR.id.tv_desc)!!, ok).map { v -> Rect().also { assertTrue(v.getGlobalVisibleRect(it) && v.height > 0) } }
        // Checks every pair of the three rectangles, (0,1), (0,2) and (1,2), for overlap. A
        // failure message prints both rectangles.
        for (i in shown.indices) for (j in i + 1 until shown.size) assertFalse("${shown[i]} ${shown[j]}", Rect.intersects(shown[i], shown[j]))
        AppClient.tap(ok)
        AppClient.await { true.takeIf { !notice.isShowing } }

        // A new login in the same process (the logout cleared the app's store): its home's socket reaches the stand-in.
        service?.destroy() // the system ends the service that the logout stopped
        // The account is created with the encrypted form of the address, while the login below
        // types the plain address.
        val next = server.state.createAccount(AESUtil.encryptWithKeys("wss-next@mail.example", AESUtil.KeyIv.MEMBER))
        // After the logout, the app returns to the login guide, which is awaited here.
        val guide = LoginScreens.await("guide") { NavigatorHolder.getCurrentFragment() as? LoginGuideFragment }
        LoginScreens.logInToHome(server, "wss-next@mail.example", guide)
        CocosNativeBridge.onGameStarted("{}") // the game tells the app that its scene is on
        assertEquals(next.id, socketOf(app, next).account.id)
    }

    /** The socket the system's service for WssClient's start request opens for [account]. */
    private fun socketOf(app: Application, account: Account): WssEndpoint.Connection {
        // Takes recorded start intents until one names WssService. Intents before it are removed
        // from the queue, and the sequence ends at null.
        val start = AppClient.await {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == WssService::class.java.name }
        }
        // Creates the service with that intent and delivers onStartCommand with flags 0 and
        // startId 1.
        service = Robolectric.buildService(WssService::class.java, start).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 30_000
        // Compares by identity, so the endpoint must hold this Account object and not just an
        // equal one.
        while (server.wss.connections.none { it.account === account } && System.currentTimeMillis() < end) {
            // The service's steps are posted to the main looper: let its clock run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // If the 30-second deadline passed with no match, the test fails naming the account id.
        return server.wss.connections.firstOrNull { it.account === account } ?: throw AssertionError("no socket of ${account.id}")
    }
}
