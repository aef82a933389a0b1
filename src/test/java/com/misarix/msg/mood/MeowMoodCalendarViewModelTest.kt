/*
 * Checks the pet's mood calendar through MeowMoodCalendarViewModel and its fragment. The ViewModel
 * test seeds moods, queries a month and checks the PageState: the year in total, a zero-based
 * month in index, and one item per cell carrying the day number (left), a neighbour-month flag
 * (bottom) and the mood icon (right). The screen test checks that the current month is padded to
 * whole Sunday-first weeks. A month of 13 must be refused with an Error.
 */
package com.misarix.msg.mood

import backend.AppClient
import backend.AppClient.await
import app.net.Resource2
import app.stats.PageState
import backend.BackendServer
import com.torrato.msg.widgets.MoodIconResolver
import core.AppContextHolder
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.YearMonth
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pet's mood calendar through MeowMoodCalendarViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeowMoodCalendarViewModelTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("mood@mail.example")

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
    fun monthFillsWholeWeeksWithItsNeighboursAndEachDayShowsItsMood() {
        // Three of these days fall inside the shown grid. The fourth lies past the trailing days,
        // so it is never shown.
        server.state.social.moods[account.id] = hashMapOf(
            LocalDate.of(2026, 4, 28) to 1, LocalDate.of(2026, 5, 3) to 4, LocalDate.of(2026, 6, 2) to 5, LocalDate.of(2026, 6, 20) to 2,
        )
        val vm = MeowMoodCalendarViewModel()
        vm.queryPetMoodCalender(2026, 5)
        val page = (await { vm.calendar.value } as Resource2.Success).data as PageState

        // index is the month minus one, so the fifth month gives 4.
        assertEquals(2026 to 4, page.total to page.index)
        // May 2026 starts on a Friday: 26-30 April before it, 1-6 June after it, six whole weeks.
        assertEquals((26..30) + (1..31) + (1..6), page.items.map { it.left })
        // bottom is 1 only for the neighbouring months' days: the 5 leading and 6 trailing cells.
        assertEquals(List(5) { 1 } + List(31) { 0 } + List(6) { 1 }, page.items.map { it.bottom })
        val moods = page.items.map { it.right }
        assertEquals(MoodIconResolver.moodIcon(1), moods[2])
        assertEquals(MoodIconResolver.moodIcon(4), moods[5 + 2])
        // With 5 leading days, the month's day n sits at index 4 + n, and the trailing days start
        // at index 36. So indices 2, 7 and 37 carry the three seeded moods.
        assertEquals(MoodIconResolver.moodIcon(5), moods[36 + 1])
        // 39 is the grid's 42 cells minus the 3 that have a mood. Those cells fall back to
        // moodIcon(0).
        assertEquals(39, moods.count { it == MoodIconResolver.moodIcon(0) })
    }

    @Test
    fun theScreenOpensOnThisMonthInWholeWeeks() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MeowMoodCalendarFragment()).commitNow()
        val month = YearMonth.now()
        // dayOfWeek % 7 counts leading cells for a Sunday-first week: Sunday (7) gives 0 and
        // Friday (5) gives 5.
        val before = month.atDay(1).dayOfWeek.value % 7
        val days = before + month.lengthOfMonth()
        val list = activity.findViewById<RecyclerView>(R.id.msg_rv_mood_calendar)!!
        // The grid is rounded up to whole weeks. For example, 5 + 31 = 36 cells gives (7 − 1) % 7
        // = 6 more, making 42, and an exact multiple of 7 adds 0.
        assertEquals(days + (7 - days % 7) % 7, await { list.adapter?.itemCount?.takeIf { it > 0 } })
        // Neighbour-month cells have view type 1, and in the first row they can only be the
        // leading days.
        assertEquals(before, (0 until list.adapter!!.itemCount).count { list.adapter!!.getItemViewType(it) == 1 && it < 7 })
    }

    @Test
    fun aMonthOutOfRangeIsRefused() {
        val vm = MeowMoodCalendarViewModel()
        // Month 13 is rejected before any day is built, so calendar holds an Error instead of a
        // page.
        vm.queryPetMoodCalender(2026, 13)
        assertEquals("bad year or month", (await { vm.calendar.value } as Resource2.Error).error)
    }
}
