/*
 * Exercises MsgGameViewModel's invite, cancel and battle-record calls against BackendServer after
 * connecting and logging in. The invitation test checks who invited whom, that a cancel with the
 * wrong message id is refused and changes nothing, that the right id removes the invitation, and
 * that a null member is refused. The records test checks the order, the score sides, the time unit
 * and paging.
 */
package com.misarix.msg.game

import backend.AppClient
import backend.AppClient.await
import app.net.Resource2
import backend.BattleRecord
import backend.BackendServer
import com.cydanix.core.common.data.member.Member
import com.misarix.msg.game.bean.GameResultUiBean
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Mini-game invitations and battle records through MsgGameViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MsgGameViewModelTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("game@mail.example")
    private val friend = server.state.createAccount("friend@mail.example")
    private val social = server.state.social
    /**
     * One Member built from the friend's id serves every call, and records[0].target is compared
     * with it.
     */
    private val friendMember = Member().apply { member_id = friend.id }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        AppClient.connect(server)
        AppClient.logIn(server, account)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun anInvitationIsMadeAndCancelledOnlyByItsMessageId() {
        val vm = MsgGameViewModel()
        vm.inviteMatch(friendMember)
        assertTrue(await { vm.inviteMatchLiveData.value } is Resource2.Success<*>)
        val invite = social.invites.single()
        // The invitation goes from the logged-in account to the friend given to inviteMatch.
        assertEquals(account.id to friend.id, invite.from to invite.to)

        vm.cancelMatch(friend.id.toInt(), "not-${invite.msgId}")
        assertEquals("no such invitation", (await { vm.cancelMatchLiveData.value } as Resource2.Error).error)
        assertEquals(1, social.invites.size)

        // A fresh ViewModel is needed because await returns the first non-null value, and vm's
        // cancel LiveData already holds the earlier Error.
        val again = MsgGameViewModel()
        again.cancelMatch(friend.id.toInt(), invite.msgId)
        assertTrue(await { again.cancelMatchLiveData.value } is Resource2.Success<*>)
        assertTrue(social.invites.isEmpty())

        // A member without a numeric id is sent as target 0, which the server does not know.
        val unknown = MsgGameViewModel()
        unknown.inviteMatch(null)
        assertTrue(await { unknown.inviteMatchLiveData.value } is Resource2.Error)
    }

    @Test
    fun recordsComeNewestFirstFromTheCallersSideInPages() {
        social.records += listOf(
            BattleRecord(account.id, friend.id, 3, 1, 1_700_000_000),
            BattleRecord(friend.id, account.id, 5, 2, 1_700_000_100),
            BattleRecord(account.id, "other", 9, 9, 1_700_000_200),
        )
        val vm = MsgGameViewModel()
        vm.queryGameBattleRecords(friendMember, 1, 10)
        @Suppress("UNCHECKED_CAST")
        val records = (await { vm.battleRecordsLiveData.value } as Resource2.Success).data as List<GameResultUiBean>
        assertEquals(listOf(2 to 5, 3 to 1), records.map { it.selfScore to it.targetScore })
        // battleTime is the record's seconds times 1000.
        assertEquals(1_700_000_100_000L, records[0].battleTime)
        assertEquals(friendMember, records[0].target)

        val next = MsgGameViewModel()
        // Page 2 with a page size of 1 holds only the older battle, whose own score is 3.
        next.queryGameBattleRecords(friendMember, 2, 1)
        assertEquals(listOf(3), ((await { next.battleRecordsLiveData.value } as Resource2.Success).data as List<*>)
            .map { (it as GameResultUiBean).selfScore })
    }
}
