package com.altaza.msg.report

import app.net.Resource2
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.altaza
import com.cydanix.msg.msg_common.bean.PetMsgReportBean
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pet report's AI feedback (MeowPetReportViewModel on AiFeedbackApi) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeowPetReportViewModelTest {

    private val server = BackendServer.start()
    private val member = server.state.createAccount("owner@mail.example")

    @Before
    fun setUp() {
        // The Router, the connection and the login are set up before any model is created.
        Router.initialize(RuntimeEnvironment.getApplication())
        AppClient.connect(server)
        AppClient.logIn(server, member)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    /**
     * Each test's model is bound to message "msg-1" in the "pet_chat" scene.
     */
    private fun model() = MeowPetReportViewModel().apply {
        setReportBean(PetMsgReportBean(member.id, "agent", 1, "msg-1", "0", listOf("hi")), "pet_chat")
    }

    @Test
    fun theCheckedOptionsAndTheTextAreSentAsFeedback() {
        val model = model()
        // With no report configuration the built-in options are offered.
        val chat = model.options.value!!.first { it.classify == "chat_issues" }
        // The option at index 1 of chat_issues is the one sent as "Repetition".
        chat.subs!![1].isChecked = true
        model.submitReport(feedback = "too slow")
        // Success in result shows the server accepted the request.
        assertTrue(await { model.result.value } is Resource2.Success)

        val sent = JsonParser.parseString(server.state.altaza.feedbacks.single().second).asJsonObject
        assertEquals("msg-1", sent["msg_id"].asString)
        // The status the model sends along with a submitted report.
        assertEquals(2, sent["feedback_status"].asInt)
        assertEquals("Repetition", sent["feedback"].asJsonObject["chat_issues"].asJsonArray[0].asString)
        // The free text goes out as the single entry of other_feedback.
        assertEquals("too slow", sent["feedback"].asJsonObject["other_feedback"].asJsonArray[0].asString)
    }

    @Test
    fun customTextIsRefusedOnceThreeOptionsAreChecked() {
        val model = model()
        // Every option under chat_issues is checked, which reaches the limit of three.
        model.options.value!!.first { it.classify == "chat_issues" }.subs!!.forEach { it.isChecked = true }
        model.submitFeedback("and more", PetMsgReportBean(member.id, "agent", 1, "msg-2", "0", emptyList()), 2)
        // result is still null, meaning no request was started.
        assertEquals(null, model.result.value)
        assertTrue(server.state.altaza.feedbacks.isEmpty())
    }
}
