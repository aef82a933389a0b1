package com.misarix.wish.list

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.net.Resource2
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.wishes
import com.misarix.moment.wish.R
import com.misarix.wish.WishViewModel
import com.misarix.wish.detail.WishDetailFragment
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** On screen: /wish/list shows my wishes, and a tap opens the detail of that wish, which shows it. */
@RunWith(RobolectricTestRunner::class)
class WishBottomListFragmentTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun listShowsMyWishAndATapOpensItsDetail() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        // The client is connected and logged in before publishing, so the wish belongs to me.
        AppClient.connect(server)
        AppClient.logIn(server, me)
        val publisher = WishViewModel()
        publisher.publishWish("a kite")
        // The wish exists on the server before the sheet is built, so the list's first load
        // contains it.
        await { publisher.getPublishResult().value as? Resource2.Success<*> }
        // Router must be initialized before build can resolve the route.
        Router.initialize(RuntimeEnvironment.getApplication())

        val sheet = Router.build("route://wish/list").go() as WishBottomListFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the sheet synchronously, so its child fragments start being created
        // right away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        val list = await {
            // Null until the child list fragment is added and its view inflated, so await retries.
            sheet.childFragmentManager.findFragmentByTag("WishListFragment")?.view?.findViewById<RecyclerView>(com.cydanix.widget.R.id.view_recycler_view)
        }
        // Position 0 has no holder until the adapter has data and the RecyclerView has laid out.
        val row = await { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("a kite", row.findViewById<TextView>(R.id.wish_tv_content)!!.text.toString())

        row.performClick()
        // The detail is looked up by its class name as the tag in the sheet's child manager.
        val detail = await { sheet.childFragmentManager.findFragmentByTag(WishDetailFragment::class.java.name) as? WishDetailFragment }
        // The detail opens over the list for the tapped wish.
        assertEquals(server.state.wishes.wishes.single().id, await { detail.wishId.takeIf { it != 0L } })
        // It shows the wish's text, laid out.
        val rows = await { detail.view?.findViewById<RecyclerView>(com.cydanix.widget.R.id.view_recycler_view) }
        // isShown and a positive height make the wait last until the row is actually laid out, not
        // merely bound.
        val content = await { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.wish_tv_content)?.takeIf { it.isShown && it.height > 0 } }
        assertEquals("a kite", content.text.toString())
    }
}
