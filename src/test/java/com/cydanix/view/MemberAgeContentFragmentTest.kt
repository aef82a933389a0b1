/*
 * Shows MemberAgeContentFragment in a Robolectric activity and reads its year, month and day
 * wheels and their text views to check which dates it allows. The year range follows from the age
 * limits and from the current date taken from Calendar. Choosing a year or a month rebuilds the
 * wheels below it, so the order of the setCurrentIndex calls matters. A date passed as the
 * EXTRAS_COMMON argument sets the starting selection.
 */
package com.cydanix.view

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cydanix.feature.member.age.R
import com.torrato.core.uikit.view.wheel.UiKitWheelView
import core.AppContextHolder
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** `/member/age`: the wheels offer ages 13 to 75 only, down to today's date for the youngest year. */
@RunWith(RobolectricTestRunner::class)
class MemberAgeContentFragmentTest {

    @Test
    fun agesRunFrom13To75AndTheYoungestStopsAtToday() {
        // The context holder is set before the fragment inflates, because the sheet's views read
        // from it.
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()) // as the app's start does
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = MemberAgeContentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        val root = sheet.requireView()
        val years = root.findViewById<UiKitWheelView>(R.id.meow_year_picker_view)!!
        val months = root.findViewById<UiKitWheelView>(R.id.meow_month_picker_view)!!
        val days = root.findViewById<UiKitWheelView>(R.id.meow_days_picker_view)!!
        val now = Calendar.getInstance()

        // Ages 13 to 75 inclusive give 63 years on the wheel.
        assertEquals(75 - 13 + 1, years.itemsCount)
        years.setCurrentIndex(years.itemsCount - 1, false)
        // The last index is the youngest allowed year. For example, if the current year is 2025,
        // the wheel shows 2012.
        assertEquals("${now[Calendar.YEAR] - 13}", root.findViewById<TextView>(R.id.meow_year_tv_view)!!.text.toString())
        // Calendar.MONTH is zero-based, so in May (MONTH 4) the wheel offers five months.
        assertEquals(now[Calendar.MONTH] + 1, months.itemsCount)
        months.setCurrentIndex(months.itemsCount - 1, false)
        // In the current month of the youngest year, the days stop at today. On the 17th, for
        // example, 17 days are offered.
        assertEquals(now[Calendar.DAY_OF_MONTH], days.itemsCount)
    }

    @Test
    fun aYearChangeFrom29FebruaryKeepsAnExistingDay() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The sheet starts on 29 February 2004, a leap day.
        val sheet = MemberAgeContentFragment().apply { arguments = Bundle().apply { putString("EXTRAS_COMMON", "2004-02-29") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        val root = sheet.requireView()
        val years = root.findViewById<UiKitWheelView>(R.id.meow_year_picker_view)!!

        // 2005 is no leap year: the wheel offers 28 days and shows the 28th.
        years.setCurrentIndex(years.currentIndex + 1, false)
        assertEquals("2005", root.findViewById<TextView>(R.id.meow_year_tv_view)!!.text.toString())
        assertEquals(28, root.findViewById<UiKitWheelView>(R.id.meow_days_picker_view)!!.itemsCount)
        // The selected day is clamped from 29 to the last day that exists in February 2005.
        assertEquals("28", root.findViewById<TextView>(R.id.meow_days_tv_view)!!.text.toString())
    }
}
