/*
 * Checks the login guide against remote config. loadConfig puts a login_type_config array on the
 * server and waits for ConfigUtils to load it. After that, LoginGuideViewModel and the guide
 * screen list only the configured ways, in their configured order. Other tests check that a
 * Facebook auth whose request fails still posts an answer, and that the TikTok and Twitter rows
 * show a not-supported toast when tapped.
 */
package com.torrato.login.guide

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.storage.StorageManager2
import backend.BackendServer
import cn.com.torrato.login.api.R
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.AppConfiguration
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.torrato.login.common.bean.SdkAccountInfo
import com.torrato.login.fracebook.LoginFacebookViewModel
import com.torrato.login.mvp.bean.LoginWayBean
import com.torrato.login.mvp.view.LoginGuideFragment
import com.torrato.login.tiktok.LoginTiktokFragment
import com.torrato.login.twitter.LoginTwitterFragment
import core.AppContextHolder
import org.junit.After
import com.facebook.internal.FacebookInitProvider
import settings.AccountManager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The login guide offers the ways of logging in that remote config gives; TikTok and Twitter only tell that they are not supported. */
@RunWith(RobolectricTestRunner::class)
class LoginGuideTest {
    /**
     * One server per test; setUp points the network layer at it and stop closes it.
     */
    private val server = BackendServer.start()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        ApiService.resetData()
    }

    @After
    fun stop() = server.close()

    private fun loadConfig(vararg types: Pair<Int, String>) {
        // Each pair becomes an entry with its type, its name and an icon URL built from the name.
        server.state.staticConfig.add("login_type_config", JsonArray().apply {
            types.forEach { (type, name) -> add(JsonObject().apply { addProperty("type", type); addProperty("name", name); addProperty("icon", "https://cdn.example/$name.png") }) }
        })
        val latch = CountDownLatch(1)
        ConfigUtils.initialize(null) { _: AppConfiguration -> latch.countDown() }
        var waited = 0
        // Polls every 50 ms while idling the main looper, where the config callback may be posted.
        // It gives up after about 200 polls, some 10 s.
        while (!latch.await(50, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("no config from the backend", ++waited < 200)
        }
    }

    /**
     * Reduces each way to its type, name and fragment tag, paired with its placeholder icon, so
     * whole lists can be compared at once.
     */
    private fun ways() = LoginGuideViewModel().loginWays.value!!.map { Triple(it.type, it.name, it.fragmentTag) to it.iconPlaceHolder }

    @Test
    fun guideShowsTheConfiguredWaysInOrderAndEmailWithoutConfig() {
        // With no config loaded, only the email way (type 5) is offered.
        assertEquals(listOf(Triple(5, "Email", "email") to R.drawable.login_logo_email), ways())

        // An unknown type (9) is left out; the configured order stays.
        loadConfig(6 to "Phone", 1 to "Google", 9 to "Line", 2 to "Facebook", 5 to "Mail")
        // Type 6 maps to the captcha tag and a phone icon, and the configured name Mail is kept in
        // place of Email.
        assertEquals(listOf(
            Triple(6, "Phone", "captcha") to cn.com.torrato.login.common.R.drawable.login_logo_phone,
            Triple(1, "Google", "google") to R.drawable.login_logo_google,
            Triple(2, "Facebook", "facebook") to R.drawable.login_logo_facebook,
            Triple(5, "Mail", "email") to R.drawable.login_logo_email,
        ), ways())
    }

    @Test
    fun guideScreenShowsARowForEachConfiguredWay() {
        // Facebook (type 2) is left out here, so its row should be hidden.
        loadConfig(1 to "Google", 5 to "Mail", 6 to "Phone")
        val context = RuntimeEnvironment.getApplication()
        // The guide's rows need the account settings and the Facebook provider made, as in
        // LoginScreens.host.
        AccountManager2.configure(context) { setContent(context.getString(com.cydanix.R.string.default_web_client_id)) }
        // Robolectric does not create the manifest's providers; Android would create Facebook's init provider at start.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.cydanix.FacebookInitProvider")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container needs an id for the fragment transaction to replace into.
        val host = FrameLayout(activity).apply { id = 0x7e000002 }
        activity.setContentView(host)
        val guide = LoginGuideFragment.newInstance(false)
        activity.supportFragmentManager.beginTransaction().replace(host.id, guide).commitNow()
        // Runs what the guide posts while building its rows.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = guide.binding!!
        assertEquals(View.VISIBLE, binding.googleFragment.visibility)
        assertEquals(View.VISIBLE, binding.emailFragment.visibility)
        assertEquals(View.GONE, binding.facebookFragment.visibility)
        // The phone row is looked up by its captcha tag.
        assertEquals(View.VISIBLE, binding.root.findViewWithTag<View>("captcha").visibility)
        val rows = listOf("google", "email", "captcha").map { tag ->
            (guide.childFragmentManager.findFragmentByTag(tag) as LoginItemFragment).mLineBinding.title.text.toString()
        }
        // Row titles follow the configured order.
        assertEquals(listOf("Continue with Google", "Continue with Email", "Continue with Phone"), rows)
    }

    @Test
    fun aFacebookAuthLostOnTheNetworkStillAnswersSoTheLoadingViewHides() {
        // Nothing listens there: the request fails before any answer.
        NetworkService.config.apiConfig.serverUrl = "http://127.0.0.1:1/"
        ApiService.resetData()
        val model = LoginFacebookViewModel()
        var answers = 0
        // The pending null comes at once; the auth's answer is the second.
        model.loginResult.observeForever { answers++ }
        model.facebookAuth(SdkAccountInfo().apply { token = "token" })
        var waited = 0
        // The loop ends after the second answer, which shows the failure still posted a result; it
        // fails after about 500 waits.
        while (answers < 2) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            assertTrue("no answer", ++waited < 500)
        }
    }

    @Test
    fun tiktokAndTwitterButtonsOnlyToastNotSupported() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = FrameLayout(activity).apply { id = 0x7e000001 }
        activity.setContentView(host)
        // Each fragment is put into the same container in turn, replacing the one before it.
        for (fragment in listOf(LoginTiktokFragment(), LoginTwitterFragment())) {
            // Clears toasts from the previous pass, so each check sees only this click's toast.
            ShadowToast.reset()
            // Each row is given an empty way bean under LoginItemFragment's extra key.
            fragment.arguments = Bundle().apply { putSerializable(LoginItemFragment.EXTRAS_ITEM, LoginWayBean()) }
            activity.supportFragmentManager.beginTransaction().replace(host.id, fragment).commitNow()
            assertEquals("Continue with TikTok", fragment.mLineBinding.title.text.toString())

            fragment.mLineBinding.container.performClick()
            // Waits for this toast (an earlier test's late network error may show one of its own meanwhile).
            var waited = 0
            // showedCustomToast matches the text in the toast view's text id; polling lasts up to
            // about 300 passes.
            while (!ShadowToast.showedCustomToast("This way of logging in is not supported yet", com.torrato.core.common.R.id.text)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
                assertTrue("no toast", ++waited < 300)
            }
        }
    }
}
