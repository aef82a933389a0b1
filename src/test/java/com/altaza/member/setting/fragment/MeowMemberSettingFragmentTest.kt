/*
 * Opens the member settings screen through the router in a TestNavHost, against a fresh
 * BackendServer with the app logged in as one account. The test class subscribes itself to the
 * app's event bus, so every KickOutStatus posted lands in logouts. Tapping quit must post nothing
 * until the confirmation dialog's OK is pressed, and then exactly one event with kickOut false. A
 * second test clears the active network and reads the host of LogoutUrls.logoutUrl.
 */
package com.altaza.member.setting.fragment

import navigation.TestNavHost
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.member.setting.databinding.FragmentMeowMemberSettingBinding
import com.torrato.core.navigation.container.NavHostActivity
import com.torrato.core.uikit.component.UiKitMeowCommonDialogFragment
import com.torrato.core.uikit.databinding.UikitFragmentMeowCommonDialogBinding
import event2.EventBus
import navigation.NavigatorHolder
import navigation.model.KickOutStatus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** /member/setting opens, and its log-out, once confirmed, asks the app to log out (AppLifecycle ends the session on this event). */
@RunWith(RobolectricTestRunner::class)
class MeowMemberSettingFragmentTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    /**
     * Filled by onLogout with each KickOutStatus the bus delivers while this instance is
     * registered.
     */
    private val logouts = ArrayList<KickOutStatus>()

    @Subscribe
    fun onLogout(event: KickOutStatus) {
        logouts += event
    }

    @Before
    fun setUp() {
        AppClient.openApp(server, me)
        EventBus.getBus().register(this)
    }

    @After
    fun tearDown() {
        // The subscription ends before the app disconnects, so events posted during teardown are
        // not collected.
        EventBus.getBus().unregister(this)
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun loggingOutFromSettingsAsksTheAppToLogOut() {
        TestNavHost.start()
        NavigatorHolder.navigate(Router.build("route://member/setting").go() as Fragment)
        // await yields the settings fragment's view once the current fragment is
        // MeowMemberSettingFragment and its view exists.
        val screen = await { (NavigatorHolder.getCurrentFragment() as? MeowMemberSettingFragment)?.view }

        FragmentMeowMemberSettingBinding.bind(screen).tvQuitLogin.performClick()
        val question = await { NavigatorHolder.getFragmentManager()?.fragments?.filterIsInstance<UiKitMeowCommonDialogFragment>()?.firstOrNull()?.view }
        // No logout while the question shows; its OK logs out.
        assertTrue(logouts.isEmpty())
        // The right button's label is checked to be OK before the click, so the tap is the
        // confirming one.
        UikitFragmentMeowCommonDialogBinding.bind(question).rightBtn.apply { assertEquals("OK", text.toString()) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A plain logout, not a kick-out: the app goes to the login screen.
        assertFalse(await { logouts.singleOrNull() }.kickOut)
    }

    @Test
    fun theLogoutPageOfAReleaseBuildIsOnTheLiveHostEvenWithoutANetwork() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        val network = manager.activeNetworkInfo
        // With the active network set to null the device looks offline; finally puts the saved one
        // back so later tests keep their network.
        shadowOf(manager).setActiveNetworkInfo(null)
        try {
            // Only the part before /webview is compared, so the host is checked whatever path
            // follows.
            assertEquals("https://h5.webhost.example", LogoutUrls.logoutUrl.substringBefore("/webview"))
        } finally {
            shadowOf(manager).setActiveNetworkInfo(network)
        }
    }
}
