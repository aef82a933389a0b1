/*
 * Builds a month grid of mood days for a pet calendar. queryPetMoodCalender fetches three months
 * from MoodCalendarApi, and in the response callback appendMonthDays fills one list of Bounds in a
 * fixed order: previous-month padding, then the whole current month, then next-month padding up to
 * a multiple of seven. The list, the year and the zero-based month go out through calendar as a
 * PageState.
 */
package com.misarix.msg.mood

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.altaza.msg.widgets.R
import com.misarix.msg.mood.bean.MoodCalendarWrapper
import com.misarix.msg.mood.bean.MoodMonthBean
import com.torrato.base.network.legacy.ApiService
import com.torrato.msg.widgets.MoodIconResolver
import app.net.Resource2
import app.net.asLiveDataCallback
import app.stats.Bounds
import app.stats.PageState
import java.util.Calendar

class MeowMoodCalendarViewModel : ViewModel() {

    /**
     * Backing store for calendar, written through the callback built from it by
     * asLiveDataCallback.
     */
    private val calendarMutable = MutableLiveData<Resource2<Any?>>()
    val calendar: LiveData<Resource2<Any?>> get() = calendarMutable

    fun queryPetMoodCalender(year: Int, month: Int) {
        ApiService.getDefaultInstance(MoodCalendarApi::class.java)
            .getMoodCalendar(year, month).enqueue(calendarMutable.asLiveDataCallback<MoodCalendarWrapper> { moodCalendar ->
                val realPage = PageState()
                // Calendar months are zero-based, so a 1-based month such as 3 becomes 2, while
                // the API call above still gets the unadjusted month.
                val realMonth = month - 1
                val list = mutableListOf<Bounds>()
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, realMonth)
                }
                run {
                    moodCalendar?.lastMonth?.let { lastMonth ->
                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                        // With Sunday as DAY_OF_WEEK 1, a month starting on Wednesday (4) gives
                        // diff 3, so the last three days of the previous month fill the start of
                        // the first row.
                        val diff = calendar.get(Calendar.DAY_OF_WEEK) - 1//-1代表还需要显示多少
                        if (diff > 0)
                            appendMonthDays(list, lastMonth, false, diff, true)
                    }
                }
                run {
                    moodCalendar?.currentMonth?.let { currentMonth ->
                        appendMonthDays(list, currentMonth, true)
                    }
                }
                run {
                    moodCalendar?.nextMonth?.let { nextMonth ->
                        val remaining = 7 - list.size % 7 //天数不足7位需要补齐7
                        if (remaining != 7)
                            appendMonthDays(list, nextMonth, false, remaining)
                    }
                }
                // PageState fields are reused here: total carries the year and index the
                // zero-based month.
                realPage.total = year
                realPage.index = realMonth
                realPage.items = list
                // The PageState is the lambda's result and is what the callback hands on.
                realPage
            })
    }

    private fun appendMonthDays(
        list: MutableList<Bounds>,
        month: MoodMonthBean,
        current: Boolean,
        count: Int = 0,
        end: Boolean = false,
    ) {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, month.year)
            set(Calendar.MONTH, month.month - 1)
        }
        // Number of days in the bean's month, for example 29 for February in a leap year.
        val size = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Maps day of month to mood card; a repeated day keeps the last value, and a day with no
        // entry falls back to 0 below.
        val moods = mutableMapOf<Int, Int>()
        run {
            month.moodDays?.forEach {
                it?.let { mood ->
                    moods[mood.day] = mood.moodCard
                }
            }
        }
        //当前月取整月，上月取末尾 count 天，下月取开头 count 天
        val min = if (current) 1 else if (end) size - count + 1 else 1
        // For the previous month with count 3 and 31 days this gives 29..31; for the next month
        // with count 2 it gives 1..2.
        val max = if (current || end) size else count

        for (day in min..max) {
            // Bounds fields carry the cell data: left is the day, bottom is the view type read by
            // MoodMonthListAdapter (0 for the current month, 1 otherwise), top is the background
            // drawable and right is the mood icon.
            val bounds = Bounds()
            bounds.left = day
            if (current) {
                bounds.bottom = 0
                bounds.top = R.drawable.meow_bg_mood_normal
                bounds.right = MoodIconResolver.moodIcon(moods[day] ?: 0)
            } else {
                bounds.bottom = 1
                bounds.top = R.drawable.meow_bg_mood_light
                bounds.right = MoodIconResolver.moodIcon(moods[day] ?: 0)
            }
            list.add(bounds)
        }


    }
}
