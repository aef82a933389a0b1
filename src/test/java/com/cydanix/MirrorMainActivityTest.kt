package com.cydanix

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import backend.BackendServer
import com.cydanix.home.MainFragment
import com.cydanix.msg.msg_api.conversation.ConversationDetailFragment
import com.cydanix.home.PushIntentHandler
import com.altaza.member.setting.fragment.MeowMemberSettingFragment
import com.cydanix.app.App
import com.cydanix.msg.msg_common.bean.TopEncounterBean
import event2.EventBus
import lib.feature.msg.common.event.EventShowGotoCpRoom
import lib.feature.msg.common.event.EventTopEncounterNotify
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import navigation.NavigatorHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The second host opens the main screen for a logged-in member and hands it push intents and links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyLoad.ON)
class MirrorMainActivityTest {
    private val server = BackendServer.start()
    // Started as the host starts it, with the member's earlier login kept.
    private val app = HostStart.start(server, server.state.createAccount("mirror@mail.example"))

    private val hosts = mutableListOf<org.robolectric.android.controller.ActivityController<MirrorMainActivity>>()

    @After
    fun stop() {
        // Destroyed hosts leave the event bus (the main screen with them).
        hosts.forEach { it.pause().stop().destroy() }
        HostStart.stop(server)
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

    @Test
    fun aGoToCpRoomNoticeShowsAtTheTopAndTheNextNoticeFollowsWhenItGoes() {
        val root = open(Intent()).binding!!.constraintRoot
        EventBus.post(EventShowGotoCpRoom())
        EventBus.post(EventTopEncounterNotify(null, TopEncounterBean()))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(root.findViewWithTag<View>("top_cp_match"))
        assertNull(root.findViewWithTag<View>("top_encounter_notify"))

        // The match offer hides itself after its 10 s; the encounter queued behind it then shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertNull(root.findViewWithTag<View>("top_cp_match"))
        assertNotNull(root.findViewWithTag<View>("top_encounter_notify"))
    }
}
