package com.cydanix

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.session.SessionManager
import app.storage.StorageManager2
import backend.BackendServer
import com.cydanix.home.MainFragment
import com.cydanix.msg.msg_api.conversation.ConversationDetailFragment
import com.cydanix.home.PushIntentHandler
import com.torrato.base.network.NetworkService
import com.cydanix.app.AppConfigurer
import com.altaza.member.setting.fragment.MeowMemberSettingFragment
import com.cydanix.app.App
import com.cydanix.app.AppLifecycle
import event2.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import navigation.NavigatorHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J3: the second host opens the main screen for a logged-in member and hands it push intents and links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MirrorMainActivityTest {
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        StorageManager2.defaultCache.putString("pre_host_mi", server.baseUrl)
        NetworkService.configure(app, AppConfigurer)
        val account = server.state.createAccount("mirror@mail.example")
        SessionManager.saveUid(account.id)
        SessionManager.saveAuthToken(server.state.openSession(account).token)
    }

    private val hosts = mutableListOf<org.robolectric.android.controller.ActivityController<MirrorMainActivity>>()

    @After
    fun stop() {
        // Destroyed hosts leave the event bus (the main screen with them).
        hosts.forEach { it.pause().stop().destroy() }
        server.close()
        stopKoin()
        EventBus.unregister(AppLifecycle)
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun open(intent: Intent): MainFragment {
        intent.setClass(app, MirrorMainActivity::class.java)
        hosts += Robolectric.buildActivity(MirrorMainActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return NavigatorHolder.getFragmentManager()!!.fragments.filterIsInstance<MainFragment>().single()
    }

    @Test
    fun aMessagePushOpensTheMessageTabAndALinkOpensItsRoute() {
        // The push as PushMsgManager builds it: the main screen hands it to PushIntentHandler.
        val push = Intent("action_push").putExtra("intent_params_type", "msg_page")
            .putExtra("intent_params_tab", 1).putExtra("intent_params_id", "c1")
        val main = open(push)
        assertEquals(1, main.binding!!.bottomNavigationBar.getCurrentPosition())
        assertTrue(NavigatorHolder.getCurrentFragment() is ConversationDetailFragment)
        assertEquals("", push.action) // handled once

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("cydanix://open/member/setting"))
        open(link)
        assertTrue(NavigatorHolder.getCurrentFragment() is MeowMemberSettingFragment)
    }

    @Test
    fun anOppoPushTakesItsIdFromTheKeyItsTypeNames() {
        val main = open(Intent())
        val push = Intent("android.intent.action.oppopush").putExtra("intent_key_push", "match_next_recall")
            .putExtra("match_next_recall", "m7")
        PushIntentHandler(push, main).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // match_next_recall has no tab of its own in this payload: it moves to tab 1.
        assertEquals(1, main.binding!!.bottomNavigationBar.getCurrentPosition())
        assertEquals("", push.action)
    }

    @Test
    fun withoutANetworkThePushWaitsUntouched() {
        val main = open(Intent())
        // The app's network watcher keeps this connectivity manager for the rest of the process: put its network back.
        val connectivity = shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        val network = app.getSystemService(android.net.ConnectivityManager::class.java)!!.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val push = Intent("action_push").putExtra("intent_params_type", "msg_page").putExtra("intent_params_tab", 1)
        try {
            PushIntentHandler(push, main).invoke()
        } finally {
            connectivity.setActiveNetworkInfo(network)
        }
        assertEquals("action_push", push.action)
        assertEquals(0, main.binding!!.bottomNavigationBar.getCurrentPosition())
    }
}
