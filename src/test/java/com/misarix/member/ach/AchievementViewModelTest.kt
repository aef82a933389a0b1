/*
 * Drives AchievementViewModel against BackendServer without starting the app: setUp wires storage,
 * context, locale and NetworkService by hand, then logs in and seeds two achievement configs. Each
 * test seeds a friend's progress and level, calls getAchieveConfig and getAchieveList, and awaits
 * the items and head LiveData. The tests cover the normal join of progress with config, the single
 * error hint for an empty or unknown member, and the hint after failed requests.
 */
package com.misarix.member.ach

import backend.AppClient
import backend.AppClient.await
import app.storage.StorageManager2
import backend.AchConfig
import backend.AchLevel
import backend.AchProgress
import backend.BackendServer
import com.torrato.base.network.NetworkService
import core.AppContextHolder
import locale.LocaleUtils
import com.torrato.base.network.legacy.ApiService
import hint.HintInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A member's achievements through AchievementViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AchievementViewModelTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server and accounts.
     */
    private val server = BackendServer.start()
    private val account = server.state.createAccount("ach@mail.example")
    private val friend = server.state.createAccount("friend@mail.example")
    private val social = server.state.social

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(context)
        AppContextHolder.setContext(context)
        LocaleUtils.setAppContext(context)
        NetworkService.attach(context, null)
        // NetworkService has to point at server.baseUrl before logIn, so that the login and every
        // later request reach this server.
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        NetworkService.config.useClient(ApiService.ClientType.FULL)
        AppClient.logIn(server, account)
        social.achConfig += listOf(AchConfig(1, "Chef", "Cook", "c.png", "c0.png", 5), AchConfig(2, "Pal", "Chat", "p.png", "p0.png", 9))
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun friendsAchievementsJoinTheirConfigAndHeadShowsLevelProgress() {
        social.achievements[friend.id] = mutableListOf(AchProgress(2, 3, 4, 9, 1700), AchProgress(7, 1, 1, 1, 1800), AchProgress(1, 1, 5, 5, 1600))
        social.achLevels[friend.id] = AchLevel(level = 3, exp = 37, levelUpExp = 150)
        val vm = AchievementViewModel()

        vm.getAchieveConfig()
        vm.getAchieveList(friend.id.toInt())
        // Achievement 7 has no config and is dropped; a footer row (type 2) closes the list.
        val items = await { vm.items.value?.takeIf { it.size == 3 } }
        assertEquals(listOf(1, 1, 2), items.map { it.itemType })
        val first = items[0] as achievement.AchievementBean2
        // Achievement 2 was created at 1700, against 1600 for achievement 1, so it comes first.
        // Its count of 3 shows as "x3", and its creation time is turned from seconds into
        // 1_700_000 ms.
        assertEquals(listOf<Any?>(2L, "Pal", "x3", 1_700_000L, 4, 9), listOf(first.id, first.title, first.progressText, first.createdAt, first.achvProgress, first.targetProgress))
        assertEquals("", (items[1] as achievement.AchievementBean2).progressText)
        val head = await { vm.headLiveData.value }
        // The progress of 24 is 37 × 100 / 150 with the fraction dropped.
        assertEquals(listOf(3, 37, 150, 24), listOf(head.level, head.current, head.total, head.progress))
    }

    @Test
    fun noAchievementsShowOneErrorHintAndUnknownMemberFails() {
        social.achLevels[friend.id] = AchLevel(level = 0, exp = 5, levelUpExp = 0)
        val vm = AchievementViewModel()
        vm.getAchieveConfig()
        vm.getAchieveList(friend.id.toInt())
        val items = await { vm.items.value }
        assertEquals(1, items.size)
        assertEquals("Could not load the data, tap to try again", (items[0] as HintInfo).message)
        // A level-up amount of 0 is taken as 1.
        assertEquals(500, await { vm.headLiveData.value }.progress)

        // A fresh ViewModel is needed because await returns the first non-null value, and vm
        // already holds its items. With the list requested before the config, an unknown member
        // still ends in a single hint and no head.
        val other = AchievementViewModel()
        other.getAchieveList(999)
        other.getAchieveConfig()
        assertEquals(1, await { other.items.value }.size)
        assertEquals(null, other.headLiveData.value)
    }

    @Test
    fun failedRequestsShowTheRetryHint() {
        // The login has lapsed, so both requests fail; the list still gets its retry hint.
        server.state.sessions.clear()
        val vm = AchievementViewModel()
        vm.getAchieveConfig()
        vm.getAchieveList(friend.id.toInt())
        val items = await { vm.items.value }
        // single() also checks that only one hint is shown, even though both requests failed.
        assertEquals("Could not load the data, tap to try again", (items.single() as HintInfo).message)
    }
}
