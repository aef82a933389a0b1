/*
 * Checks the /meow/screenshot/home/upload route: a temp PNG's path and an action type go in as
 * parameters, and the file is uploaded to the local backend. The server records the resulting URL
 * as a home snapshot, pet avatar or travel picture, depending on the type. The first test also
 * checks the per-user capture timestamp. It then checks that a friend, logged in afterwards, sees
 * the snapshot through FriendRequestViewModel's friend list.
 */
package com.torrato.friend

import app.router.Router
import app.session.SessionManager
import app.storage.StorageManager2
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.relation.friend.FriendRequestViewModel
import core.AppContextHolder
import item.type.PetItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.net.Resource2
import java.io.File

/** A screenshot the game hands over through its route is uploaded and becomes the home snapshot friends see. */
@RunWith(RobolectricTestRunner::class)
class MeowFriendModuleTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    private val friend = server.state.createAccount("friend@mail.example")
    /**
     * 64 bytes with values 0 to 63, so the upload has content to send.
     */
    private val shot = File.createTempFile("home", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppClient.connect(server)
        AppClient.logIn(server, me)
        Router.initialize(app)
        // Adds both ids as one friendship.
        server.state.friendships += setOf(me.id, friend.id)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
        shot.delete()
    }

    private fun upload(actionType: Int, vararg extra: Pair<String, Any>) {
        val call = Router.build("/meow/screenshot/home/upload")
            .addParameter("screen_shot_path", shot.absolutePath)
            .addParameter("action_type", actionType)
        extra.forEach { (k, v) -> call.addParameter(k, v) }
        call.go()
    }

    @Test
    fun homeScreenshotBecomesTheSnapshotFriendsSee() {
        upload(0)
        // await hands back the URL once the server has recorded it; uploads are served under
        // /files/.
        val url = await { server.state.homeSnapshots[me.id] }
        assertTrue(url, url.startsWith("/files/"))
        // The key ends with the current user id; takeIf turns 0 into null so await keeps waiting.
        assertTrue(await { StorageManager2.notClearCache.getLong("key_last_capture_ts${SessionManager.getUserId()}", 0L).takeIf { it > 0 } } > 0)

        // Logged in as the friend, the only list entry is the first account, carrying its snapshot
        // URL.
        AppClient.logIn(server, friend)
        val model = FriendRequestViewModel()
        model.loadFriendListAsync()
        val items = await { (model.friendListResultLiveData.value as? Resource2.Success)?.data as? List<*> }
        assertEquals(url, (items.single() as PetItem).pet?.homeSnapshot)
    }

    @Test
    fun theActionTypeSendsThePictureToThePetAvatarOrTheTravel() {
        // Type 1 takes pet_id as a string; type 2 takes travel_id as an Int.
        upload(1, "pet_id" to "7")
        upload(2, "travel_id" to 3)
        assertTrue(await { server.state.petAvatars["7"] }.startsWith("/files/"))
        assertTrue(await { server.state.travelPictures[3] }.startsWith("/files/"))
        // Neither of these types writes a home snapshot.
        assertEquals(null, server.state.homeSnapshots[me.id])
    }
}
