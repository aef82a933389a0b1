/*
 * Checks WishViewModel against a local BackendServer: publishing, listing, liking, deleting,
 * uploading a picture, refusing invalid text, and the visitor message board screen. Each test
 * builds a new class instance, so each gets a fresh server with two accounts, and setUp logs the
 * owner in. The shared await helper polls its block until it returns non-null, so every read of
 * LiveData or server state waits for the background request to finish. Tests switch between
 * accounts with logIn, and later view model calls run as whoever logged in last.
 */
package com.misarix.wish

import backend.AppClient
import backend.AppClient.await
import android.graphics.Bitmap
import android.os.Looper
import app.net.Resource2
import backend.Account
import backend.BackendServer
import backend.wishes
import core.AppContextHolder
import com.misarix.wish.list.ValidWishListItem
import androidx.fragment.app.FragmentActivity
import app.router.Router
import locale.LocaleUtils
import misarix.visitor.VisitorMessageBoardFragment
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** Wishes and image upload through the app's view models, the visitor board through its screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WishViewModelTest {

    /**
     * JUnit makes a new instance per test, so each test starts its own server and accounts.
     */
    private val server = BackendServer.start()
    private val owner = server.state.createAccount("owner@mail.example")
    private val visitor = server.state.createAccount("visitor@mail.example")

    @Before
    fun setUp() {
        // The context holder is set before connect because the client and the view models read the
        // app context from it.
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        AppClient.connect(server)
        // Every test starts as the owner; tests that need the visitor switch explicitly.
        logIn(owner)
    }

    @After
    fun tearDown() {
        // The client is disconnected before the server is closed, so that no request is made to a
        // closed server.
        AppClient.disconnect()
        server.close()
    }

    private fun logIn(account: Account) {
        AppClient.logIn(server, account)
    }

    @Suppress("UNCHECKED_CAST")
    private fun items(vm: WishViewModel): List<ValidWishListItem> {
        // The safe cast gives null for any state other than Success, so await keeps polling
        // through loading states until the list arrives.
        val list = await { vm.getWishList().value as? Resource2.Success<*> }
        // The unchecked cast relies on a successful wish-list load carrying ValidWishListItem
        // elements.
        return list.data as List<ValidWishListItem>
    }

    @Test
    fun publishedWishIsListedLikedAndDeleted() {
        val vm = WishViewModel()
        vm.publishWish("a kite")
        assertTrue(await { vm.getPublishResult().value } is Resource2.Success)
        // The list is loaded only after the publish succeeded, so the new wish is the single item.
        vm.loadWishList(0)
        val wish = items(vm).single()
        assertEquals("a kite", wish.content)

        // Another member opens and likes it.
        logIn(visitor)
        val other = WishViewModel()
        other.likeWish(wish.id)
        // A successful like carries the liked wish's id as its data.
        assertEquals(wish.id, (await { other.getLike().value } as Resource2.Success<*>).data)

        // The owner sees one new like and who gave it.
        logIn(owner)
        vm.loadMyWishes()
        // takeIf turns 0 into null, so await waits until the count has actually been refreshed to
        // a positive value instead of returning the earlier 0.
        assertEquals(1, await { vm.getLikeCount().value?.takeIf { it > 0 } })
        vm.loadDetail(wish.id)
        // Waiting for the detail before loading members keeps the two requests in this order.
        await { vm.getDetail().value as? Resource2.Success<*> }
        vm.loadLikeMembers(wish.id, 0)
        val members = (await { vm.getMembers().value as? Resource2.Success<*> }).data as List<*>
        val liker = members.single() as app.wish.WishMemberDetail
        assertEquals(visitor.memberId, liker.memberBean?.member_id)
        assertTrue(liker.isEnabled)

        // After this delete, the like count and the server's wish store are both expected to be
        // empty.
        vm.deleteWish(wish.id, 1)
        await { vm.getDeleteResult().value as? Resource2.Success<*> }
        // Read without await, because the count is reset by the time the delete result has
        // arrived.
        assertEquals(0, vm.getLikeCount().value)
        assertTrue(server.state.wishes.wishes.isEmpty())
    }

    @Test
    fun pictureIsUploadedBeforeTheWishIsPublished() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "kite.jpg")
        // Writes a real 8×8 JPEG at quality 90, so the upload sends a decodable image.
        FileOutputStream(file).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val vm = WishViewModel()
        vm.internalUploadGallery(listOf(file.absolutePath))
        // Waiting for the picture path ensures the upload finished before the publish below.
        await { vm.getPicturePath().value }

        // A null text publishes a picture-only wish, which uses the path stored by the upload.
        vm.publishWish(null)
        assertTrue(await { vm.getPublishResult().value } is Resource2.Success)
        val key = server.state.wishes.uploads.keys.single()
        // The wish's image URL is the upload key with a leading slash, for example key "k1" gives
        // "/k1".
        assertEquals(listOf("/$key"), server.state.wishes.wishes.single().imageUrls)
    }

    @Test
    fun overlongOrEmptyWishesAreNotSent() {
        val vm = WishViewModel()
        // 141 characters is one over the 140 limit that the publish screen shows; the empty text
        // after it is refused too.
        vm.publishWish("x".repeat(141))
        vm.publishWish("")
        // A request sent would land within this time.
        Thread.sleep(300)
        // Draining the main looper after the wait delivers any result that was posted, so a null
        // below means neither call produced one.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, vm.getPublishResult().value)
        assertTrue(server.state.wishes.wishes.isEmpty())
    }

    @Test
    fun visitorBoardSendsTheTypedMessageAsOneLineToTheMembersBoard() {
        logIn(visitor)
        val app = RuntimeEnvironment.getApplication()
        LocaleUtils.setAppContext(app)
        Router.initialize(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The board's target is the owner's id narrowed to Int.
        val board = VisitorMessageBoardFragment().apply { targetMid = owner.id.toInt() }
        board.show(activity.supportFragmentManager, "board")
        // Idling runs the pending fragment transaction, so the binding exists before it is used.
        shadowOf(Looper.getMainLooper()).idle()

        board.mBinding.etInput.setText("nice\nroom")
        board.mBinding.clBtn.performClick()
        val message = await { server.state.wishes.visitorMessages.singleOrNull() }
        // The line break in the typed text is removed, so "nice\nroom" arrives as "niceroom".
        assertEquals("niceroom", message.content)
        assertEquals(owner.id, message.targetId)
        assertEquals(visitor, message.from)
        // Polls until the board has dismissed itself after sending, i.e. its tag is no longer
        // found.
        await { true.takeIf { activity.supportFragmentManager.findFragmentByTag("board") == null } }
    }
}
