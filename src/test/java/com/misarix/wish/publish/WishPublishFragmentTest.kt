package com.misarix.wish.publish

import androidx.fragment.app.FragmentActivity
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.wishes
import com.misarix.moment.wish.databinding.WishFragmentPublishBinding
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** On screen: /wish/publish counts what is typed and publishes it as my wish. */
@RunWith(RobolectricTestRunner::class)
class WishPublishFragmentTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun typedWishIsPublished() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppClient.connect(server)
        AppClient.logIn(server, me)
        // Router is initialized after login, and build needs it to resolve the route.
        Router.initialize(RuntimeEnvironment.getApplication())

        val screen = Router.build("route://wish/publish").go() as WishPublishFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow makes requireView available on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // bind wraps the screen's existing view rather than inflating a new one.
        val binding = WishFragmentPublishBinding.bind(screen.requireView())
        binding.etContent.setText("a kite")
        // "a kite" has 6 characters, so the counter reads "6 / 140".
        assertEquals("6 / 140", binding.tvLimit.text.toString())

        binding.ivPublish.performClick()
        // singleOrNull stays null until exactly one wish is stored, so await waits for the upload.
        val wish = await { server.state.wishes.wishes.singleOrNull() }
        // The wish is compared as a list so that both owner and content are reported together on
        // failure.
        assertEquals(listOf(me, "a kite"), listOf(wish.owner, wish.content))
    }
}
