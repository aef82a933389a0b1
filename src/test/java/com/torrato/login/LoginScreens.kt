/*
 * Shared helpers for the login screen tests. host prepares the app's singletons against the given
 * server and starts a navigation host. emailCodePage and logInToHome then drive the email screens
 * through that host's navigator, and await pumps the main looper until a screen or value appears.
 * host must run first in each test, because the screens read the context, storage, network URL and
 * account settings it sets. close ends the server afterwards.
 */
package com.torrato.login

import navigation.TestNavHost
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.router.Router
import app.storage.StorageManager2
import backend.BackendServer
import com.facebook.internal.FacebookInitProvider
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.navigation.container.NavHostActivity
import com.torrato.login.email.EmailAccountFragment
import com.torrato.login.email.EmailVerificationFragment
import com.torrato.login.guide.LoginItemFragment
import com.altaza.cocos.home.MeowMainFragment
import com.torrato.login.mvp.view.LoginGuideFragment
import core.AppContextHolder
import locale.LocaleUtils
import navigation.NavigatorHolder
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AccountManager2
import java.time.Duration

/** For the login screens' tests: the app's pieces they use pointed at a backend stand-in, and a host whose navigator opens them. */
object LoginScreens {

    /**
     * Contexts are set before the singletons that take them, and the server URL is set before
     * ApiService.resetData runs.
     */
    fun host(server: BackendServer): NavHostActivity {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        LocaleUtils.setAppContext(context)
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        ApiService.resetData()
        Router.initialize(context)
        AccountManager2.configure(context) { setContent(context.getString(com.cydanix.R.string.default_web_client_id)) }
        // Robolectric does not create the manifest's providers; Android would create Facebook's init provider at start.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.cydanix.FacebookInitProvider")
        // Robolectric's clock starts near zero with each test; a device's is far past the rows' 1 s double-tap guard
        // (NoDoubleClickListener), which otherwise drops a tap made within the test's first second.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        return TestNavHost.start()
    }

    fun close(server: BackendServer) {
        server.close()
    }

    /**
     * The email login's screens: the guide's email row (of the guide [shown], else of one opened here), the address typed on its
     * page, then the code page and the code mailed there.
     */
    fun emailCodePage(server: BackendServer, email: String, shown: LoginGuideFragment? = null): Pair<EmailVerificationFragment, String> {
        // When no guide is passed, a new one is pushed. The wait on its binding holds until its
        // view is made, so its child rows can be found.
        val guide = shown ?: LoginGuideFragment.newInstance(false).also { NavigatorHolder.navigate(it) }
        await("guide") { guide.binding }
        (guide.childFragmentManager.findFragmentByTag("email") as LoginItemFragment).mLineBinding.root.performClick()
        val account = await("address page") { NavigatorHolder.getCurrentFragment() as? EmailAccountFragment }
        account.mWrapperBinding.emailInput.setText(email)
        account.mContentBinding.btnLogin.performClick()
        val page = await("code page") { NavigatorHolder.getCurrentFragment() as? EmailVerificationFragment }
        // The server records the recipient as the encrypted address, so the outbox is searched by
        // that form. last takes the newest matching code and throws if none was mailed.
        val sentAs = AESUtil.encryptWithKeys(email, AESUtil.KeyIv.MEMBER)
        return page to server.state.outbox.last { it.to == sentAs }.code
    }

    /** The email login to its end: the code mailed to [email] typed on its page (of the guide [shown]), until the home shows. */
    fun logInToHome(server: BackendServer, email: String, shown: LoginGuideFragment? = null): MeowMainFragment {
        val (codePage, code) = emailCodePage(server, email, shown)
        // Each digit is set as the field's whole text in turn, one character per setText, as
        // typing would feed the cells.
        code.forEach { codePage.mWrapperBinding.inputCodeView.getEditText()!!.setText(it.toString()) }
        return await("home") { NavigatorHolder.getCurrentFragment() as? MeowMainFragment }
    }

    /** Runs the main looper, its clock going on (for delayed posts), until value gives non-null. */
    fun <T> await(what: String, value: () -> T?): T {
        // Each pass moves the looper clock 20 ms and sleeps 10 ms of real time for background
        // work. The assertion fails on the 1500th pass, so the limit is about 30 s of looper time
        // and 15 s of sleep.
        var waited = 0
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
            assertTrue("waited for $what", ++waited < 1500)
        }
    }
}
