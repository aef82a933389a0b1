package com.altaza.msg.report

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.altaza
import com.cydanix.msg.msg_common.bean.PetMsgRouteParams
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Through the screen: /msg/pet/report offers the reasons, and the chosen ones are sent as the message's feedback. */
@RunWith(RobolectricTestRunner::class)
class MeowPetReportFragmentTest {

    private val server = BackendServer.start()
    private val member = server.state.createAccount("owner@mail.example")
    /**
     * Both views are found in setUp after the sheet is shown.
     */
    private lateinit var reasons: RecyclerView
    private lateinit var send: View

    @Before
    fun setUp() {
        AppClient.openApp(server, member)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        // The message id "msg-1" travels in these parameters and is expected back in the sent
        // feedback.
        val sheet = Router.build3("route://msg/pet/report")
            .addParameterWithType("EXTRAS_COMMON", PetMsgRouteParams().apply { scene = "pet_chat"; petId = 1; msgId = "msg-1"; content = "hi" }, SerializeType.PARCELABLE)
            .go() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        // The main looper is drained so that the sheet adds its content fragment.
        ShadowLooper.idleMainLooper()
        val contentFragment = sheet.childFragmentManager.fragments.filterIsInstance<MeowPetReportContentFragment>().single()
        // The content fragment must receive the parameters passed through the router.
        assertEquals("msg-1", contentFragment.pageParams?.msgId)
        val content = contentFragment.requireView()
        reasons = content.findViewById(R.id.meow_rv_report)!!
        // The reason rows use the button's id too: the button is the sheet's own child.
        send = (content as android.view.ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) }.single { it.id == R.id.meow_tv_report } }
    }

    @After
    fun tearDown() {
        // The dialog keeps this string statically, so it is cleared between tests.
        MeowReportCustomDialogFragment.setTmpString(null)
        AppClient.disconnect()
        server.close()
    }

    /** Waits for the toast with this text (the app's toasts show it in their own view, handed to the main thread from a worker). */
    private fun toast(text: String) = await {
        // The toast's text is read from the TextView with the common R.id.text inside the toast's
        // own view.
        ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.torrato.core.common.R.id.text)?.text?.toString()?.takeIf { it == text }
    }

    /**
     * Each tap drains the looper so the selection and any toast are applied before the next step.
     */
    private fun tap(position: Int) {
        reasons.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theChosenReasonIsSentAsTheMessagesFeedback() {
        // The first tab's reasons and, last, the free-text row.
        assertEquals(4, reasons.adapter!!.itemCount)
        tap(1)
        // The tapped row's check mark becomes visible.
        assertEquals(View.VISIBLE, reasons.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.meow_iv_report)!!.visibility)
        send.performClick()
        await { server.state.altaza.feedbacks.singleOrNull() }
        // Each recorded feedback is a pair whose second value is the JSON body that was sent.
        val sent = JsonParser.parseString(server.state.altaza.feedbacks.single().second).asJsonObject
        assertEquals("msg-1", sent["msg_id"].asString)
        // The reason at position 1 of the first tab goes out under chat_issues as "Repetition".
        assertEquals("Repetition", sent["feedback"].asJsonObject["chat_issues"].asJsonArray[0].asString)
    }

    @Test
    fun aFourthReasonIsRefused() {
        (0..2).forEach { tap(it) }
        // Switch tabs: the limit counts the reasons of every tab.
        val tabs = (reasons.parent as View).findViewById<RecyclerView>(R.id.meow_rl_report_tab)!!
        // Position 1 of the tab list opens the second tab.
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // This fourth tap, on the second tab, exceeds the limit of three and must only raise the
        // toast.
        tap(0)
        toast("Choose up to 3 reasons")
        send.performClick()
        val sent = JsonParser.parseString(await { server.state.altaza.feedbacks.singleOrNull() }.second).asJsonObject["feedback"].asJsonObject
        // Only the three reasons from the first tab are sent.
        assertEquals(3, sent["chat_issues"].asJsonArray.size())
        // The refused reason from the second tab adds no pet_identity_issues key.
        assertTrue(!sent.has("pet_identity_issues"))
    }
}
