/*
 * Checks that the big-picture viewer, opened through the router with deleting on and two picture
 * URLs served by the BackendServer, asks before it deletes. The test clicks the delete icon and
 * waits for the dialog's view. It then checks that the listener has not fired, clicks the dialog's
 * OK button and expects the listener to get index 0, the first picture.
 */
package com.cydanix.member.common.ui

import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.member.common.databinding.FragmentBigPictureCommonBinding
import com.daltavia.core.router.route.parameter.SerializeType
import com.torrato.core.uikit.component.UiKitMeowCommonDialogFragment
import com.torrato.core.uikit.databinding.UikitFragmentMeowCommonDialogBinding
import navigation.NavigatorHolder
import navigation.TestNavHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** /big/picture with deleting on: its delete button asks first, and only the question's OK deletes. */
@RunWith(RobolectricTestRunner::class)
class BigPictureFragmentTest {
    /**
     * A new server is started for each test instance, so each test method gets its own, and
     * tearDown closes it.
     */
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        // The client is disconnected before the server it talks to is closed.
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun thePictureIsDeletedOnlyWhenTheQuestionIsConfirmed() {
        AppClient.openApp(server, server.state.createAccount("me@mail.example"))
        TestNavHost.start()
        val viewer = Router.build("route://big/picture").addParameter("open_delete_func", true)
            .addParameter("picture_urls", arrayListOf("${server.baseUrl}/a.jpg", "${server.baseUrl}/b.jpg"), SerializeType.SERIALIZABLE)
            .go() as BigPictureFragment
        val deleted = ArrayList<Int>()
        viewer.setOnDeleteBtnClickedListener { deleted += it }
        NavigatorHolder.navigate(viewer)

        FragmentBigPictureCommonBinding.bind(await { viewer.view }).ivDelete.performClick()
        // await polls until the dialog fragment is found among the fragment manager's fragments
        // and has a view; until the dialog is shown this chain yields null.
        val question = await { NavigatorHolder.getFragmentManager()?.fragments?.filterIsInstance<UiKitMeowCommonDialogFragment>()?.firstOrNull()?.view }
        assertTrue(deleted.isEmpty())
        // The right button must read "OK" before it is clicked, so the click confirms the question
        // rather than cancelling it.
        UikitFragmentMeowCommonDialogBinding.bind(question).rightBtn.apply { assertEquals("OK", text.toString()) }.performClick()
        assertEquals(listOf(0), deleted)
    }
}
