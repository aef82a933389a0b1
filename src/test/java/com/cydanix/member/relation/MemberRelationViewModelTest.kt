/*
 * Exercises the block list and the relation lookup against a BackendServer while logged in as me.
 * blockedIds reloads page 1 and waits for a new Success value, so each check reads the server's
 * current list. blockOrUnblock takes "block" or "cancel" and reports on blockResult. The second
 * test registers a lifecycle-bound observer with RelationSyncManager, seeds a friendship on the
 * server, and expects exactly one relation for that member with the pending queue emptied
 * afterwards.
 */
package com.cydanix.member.relation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.net.Resource2
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.relation.bean.BlockMemberWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The block list through MemberRelationViewModel, and RelationSyncManager, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemberRelationViewModelTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    private val other = server.state.createAccount("other@mail.example")

    @Before
    fun setUp() {
        AppClient.connect(server)
        AppClient.logIn(server, me)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    /**
     * Returns the member ids on page 1 of the block list. Comparing by identity with the value
     * held before the load makes await wait for the answer to this load, not an earlier Success.
     */
    private fun blockedIds(vm: MemberRelationViewModel): List<String?> {
        val before = vm.blockList.value
        vm.loadBlockList(1)
        val data = await { vm.blockList.value.takeIf { it !== before } as? Resource2.Success<*> }.data
        return (data as List<*>).map { (it as BlockMemberWrapper).member?.id }
    }

    @Test
    fun blockedMemberIsListedAndUnblockingRemovesThem() {
        val vm = MemberRelationViewModel()
        vm.blockOrUnblock("block", other.id)
        // The answer is tagged with the member it is about.
        assertEquals(other.id, await { vm.blockResult.value as? Resource2.Success<*> }.data)
        assertEquals(listOf(other.id), blockedIds(vm))

        // Kept so the wait below skips the Success the block call left, since the unblock answer
        // is also a Success.
        val before = vm.blockResult.value
        vm.blockOrUnblock("cancel", other.id)
        await { vm.blockResult.value.takeIf { it !== before } as? Resource2.Success<*> }
        assertEquals(emptyList<String>(), blockedIds(vm))

        // Blocking oneself must fail, and the server's message comes back as a Resource2.Error.
        vm.blockOrUnblock("block", me.id)
        assertEquals("cannot block yourself", await { vm.blockResult.value as? Resource2.Error }.error)
    }

    @Test
    fun relationReachesTheObserversOfThatMember() {
        // A LifecycleOwner already in RESUMED, so observers registered with it are active at once.
        val owner = object : LifecycleOwner {
            private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        val seen = ArrayList<MemberRelation>()
        // Earlier tests in this JVM may have asked about the same member id: a request whose answer their looper
        // dropped stays pending, and the bus hands a new observer the last relation posted for the member.
        RelationSyncManager.pendingQueue.clear()
        RelationSyncManager.register(other.id, owner, Observer { seen += it })
        seen.clear()
        // The pair goes in as a set, so the order of the two ids makes no difference to the server
        // state.
        server.state.friendships += setOf(me.id, other.id)
        RelationSyncManager.checkRelation(other.id)
        val relation = await { seen.singleOrNull() }
        // Expected to be a friend with no block either way, since the server holds the pair and no
        // Block was added in this test.
        assertEquals(listOf(true, false, false), listOf(relation.is_friend(), relation.is_black(), relation.is_be_black()))
        // Once answered, the request for this member must be gone from pendingQueue.
        assertEquals(0, RelationSyncManager.pendingQueue.size)
    }
}
