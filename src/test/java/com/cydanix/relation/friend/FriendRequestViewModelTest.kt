/*
 * Runs FriendRequestViewModel's request flow end to end against an in-process BackendServer. One
 * account sends a request, and the other lists, counts and deals with it; results are read from
 * the view model's LiveData fields and from the server state. AppClient.logIn switches the acting
 * account between steps, so each call goes out as whoever logged in last. Answers arrive off the
 * calling thread, so every asynchronous call is followed by an await on the matching LiveData.
 * Deal type 1 is used to accept a request and deal type 3 to ignore all of them.
 */
package com.cydanix.relation.friend

import android.os.Looper
import app.net.Resource2
import backend.Account
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.relation.friend.bean.FriendApplyRecordList
import com.cydanix.relation.friend.bean.FriendMember
import com.cydanix.relation.friend.bean.FriendRequestBean
import com.cydanix.relation.friend.bean.FriendRequestCount
import item.type.PetItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Friend requests through FriendRequestViewModel and FriendApi against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FriendRequestViewModelTest {

    private val server = BackendServer.start()
    private val alice = server.state.createAccount("alice@mail.example")
    private val bob = server.state.createAccount("bob@mail.example")

    @Before
    fun setUp() {
        // Only the connection is shared setup, and each test logs in the account it acts as.
        AppClient.connect(server)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    private fun logIn(account: Account) = AppClient.logIn(server, account)

    /**
     * Keeps the current value and waits for a different instance, so a Success left over from an
     * earlier load is not taken for the new one. The Success data must be a FriendApplyRecordList
     * with a non-null list.
     */
    private fun requestsOf(vm: FriendRequestViewModel): List<FriendRequestBean> {
        val before = vm.applyRecordsLiveData.value
        vm.loadApplyRecords()
        return (await { vm.applyRecordsLiveData.value.takeIf { it !== before } as? Resource2.Success<*> }.data as FriendApplyRecordList).list!!
    }

    @Test
    fun sentRequestIsListedForTheOtherAndAcceptingMakesBothFriends() {
        logIn(alice)
        val aliceVm = FriendRequestViewModel()
        aliceVm.applyFriend(bob.id, "we met at the park")
        // Waiting for Success makes sure the request is on the server before the acting account
        // switches to bob.
        await { aliceVm.applyResultLiveData.value as? Resource2.Success<*> }

        logIn(bob)
        val bobVm = FriendRequestViewModel()
        // single() fails unless exactly one request is listed, so a duplicate request would also
        // fail here.
        val request = requestsOf(bobVm).single()
        assertEquals(listOf(alice.id, "we met at the park"), listOf(request.member?.id, request.reason))
        bobVm.loadRequestCountAsync()
        await { bobVm.requestCountLiveData.value as? Resource2.Success<*> }

        bobVm.dealFriendRequests(listOf(request), 1)
        await { bobVm.dealResultLiveData.value as? Resource2.Success<*> }
        // Accepting adds the friend at once and moves the request from unread to had.
        // (the observer adds the friend on the answering thread just after the result is set)
        assertEquals(setOf(alice.id), await { bobVm.getFriendMap().keys.takeIf { it.isNotEmpty() } })
        val count = (bobVm.requestCountLiveData.value as Resource2.Success<*>).data as FriendRequestCount
        assertEquals(listOf(0, 1), listOf(count.unreadCount, count.haveCount))
        // A fresh load comes back empty, so an accepted request leaves the list as well as the
        // unread count.
        assertEquals(emptyList<FriendRequestBean>(), requestsOf(bobVm))

        logIn(alice)
        // Alice's earlier view model is reused after switching back; loadFriendListAsync fills
        // both the friend list and the friend map.
        aliceVm.loadFriendListAsync()
        val items = await { (aliceVm.friendListResultLiveData.value as? Resource2.Success<*>)?.data as? List<*> }
        // Each list item is a PetItem, and the friend is identified through its pet's member id.
        assertEquals(listOf(bob.id), items.map { (it as PetItem).pet?.member?.id })
        assertEquals(bob.id, await { aliceVm.friendMapLiveData.value?.keys?.singleOrNull() })
    }

    @Test
    fun refusedRequestsAndDealsChangeNothing() {
        logIn(alice)
        val vm = FriendRequestViewModel()
        vm.applyFriend(alice.id, "me")
        // Applying to oneself is refused, and the Error carries the server's message text.
        assertEquals("cannot apply to this member", await { vm.applyResultLiveData.value as? Resource2.Error }.error)
        vm.findMember("nobody")
        assertEquals("no member nobody", await { vm.findMemberResultLiveData.value as? Resource2.Error }.error)

        // A request without its member or id is not sent at all.
        vm.dealFriendRequests(listOf(FriendRequestBean().apply { applyId = "a1" }), 1)
        // Idling runs every pending main-looper task, so a null result afterwards means nothing
        // was posted at all, not just that nothing has arrived yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.dealResultLiveData.value)

        // Accepting a request that was never sent fails and adds no friend.
        val forged = FriendRequestBean().apply { applyId = "a1"; member = FriendMember().apply { id = bob.id } }
        vm.dealFriendRequests(listOf(forged), 1)
        await { vm.dealResultLiveData.value as? Resource2.Error }
        assertEquals(emptyMap<String, Any>(), vm.getFriendMap())
        // The refused accept leaves both the local friend map and the server's friendships empty.
        assertEquals(emptySet<Set<String>>(), server.state.friendships)
    }

    @Test
    fun ignoringAllDropsEveryRequestAndDissolveEndsAFriendship() {
        // Carol exists only in this test, as a second sender, so that ignore-all has more than one
        // request to drop.
        val carol = server.state.createAccount("carol@mail.example")
        for (from in listOf(bob, carol)) {
            logIn(from)
            val sender = FriendRequestViewModel()
            sender.applyFriend(alice.id, "hi")
            await { sender.applyResultLiveData.value as? Resource2.Success<*> }
        }

        logIn(alice)
        val vm = FriendRequestViewModel()
        // The whole listed set is dealt with type 3, which removes both requests without adding
        // either sender as a friend.
        vm.dealFriendRequests(requestsOf(vm), 3)
        assertEquals(3, (await { vm.dealResultLiveData.value as? Resource2.Success<*> }.data as friend.request.FriendRequestPage).total)
        assertEquals(emptyList<FriendRequestBean>(), requestsOf(vm))
        assertEquals(emptyMap<String, Any>(), vm.getFriendMap())

        // A friendship is stored as the unordered set of both ids. Dissolving it removes it, and a
        // second dissolve finds no friendship and fails with an Error.
        server.state.friendships += setOf(alice.id, bob.id)
        vm.dissolveFriend(bob.id)
        assertEquals(bob.id, await { vm.dissolveResultLiveData.value as? Resource2.Success<*> }.data)
        assertEquals(emptySet<Set<String>>(), server.state.friendships)
        vm.dissolveFriend(bob.id)
        assertEquals("not friends", await { vm.dissolveResultLiveData.value as? Resource2.Error }.error)
    }
}
