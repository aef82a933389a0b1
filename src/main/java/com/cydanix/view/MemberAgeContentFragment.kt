/*
 * Lets the user pick a birth date on three linked wheels, then posts it as a yyyy-MM-dd string on
 * the lifecycle event bus and closes the dialog. The start value comes from the EXTRAS_COMMON
 * argument. Months and days are recomputed from the selected year and month, so no date later than
 * today minus AGE_MIN years can be picked. A year change rebuilds months and then days, and a
 * month change rebuilds days.
 */
package com.cydanix.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.cydanix.feature.member.age.databinding.MeowFragmentMemberAgeBinding
import java.util.Calendar
import navigation.NavigatorHolder
import app.runtime.applyStyle

class MemberAgeContentFragment : Fragment() {
    private lateinit var mViewBinding: MeowFragmentMemberAgeBinding
    /**
     * Built on first access and kept for the fragment's life: with AGE_MAX 75 and AGE_MIN 13 it
     * holds 63 consecutive years, oldest first.
     */
    private val years: MutableList<Int> by lazy { computeYears() }
    private var months: List<Int> = emptyList()
    private var days: List<Int> = emptyList()
    /**
     * Fallback selection used when the argument is absent or fails to parse.
     */
    private var selectedYear = 2003
    private var selectedMonth = 1
    private var selectedDay = 1

    private fun computeYears(): MutableList<Int> {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        return (year - AGE_MAX..year - AGE_MIN).toMutableList()
    }

    /**
     * Only the year exactly AGE_MIN years back is capped, at the current month; Calendar.MONTH is
     * zero-based, so in the fourth month that year offers 1 to 4.
     */
    private fun computeMonth(year: Int): MutableList<Int> {
        val calendar = Calendar.getInstance()
        var maxMonth = 12
        val thisYear = calendar[Calendar.YEAR] - AGE_MIN
        if (year == thisYear) {
            maxMonth = calendar[Calendar.MONTH] + 1
        }
        return (1..maxMonth).toMutableList()
    }

    /**
     * For the capped year and current month the list ends at today's day; otherwise the Calendar
     * moves to the first of the chosen month and uses its real length, so month 2 of 2000 gives 1
     * to 29.
     */
    private fun computeDays(year: Int, month: Int): MutableList<Int> {
        val calendar = Calendar.getInstance()
        var day = calendar[Calendar.DAY_OF_MONTH]
        val currentYear = calendar[Calendar.YEAR] - AGE_MIN
        val currentMonth = calendar[Calendar.MONTH]
        if (year != currentYear || (currentMonth + 1) != month) {
            calendar.set(year, month - 1, 1)
            day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        return (1..day).toMutableList()
    }

    private fun formatNum(num: Int): String {
        // Zero-pads single digits, so 7 becomes "07"; both the wheel labels and the posted date
        // rely on this.
        val string = if (num < 10) "0$num" else "$num"
        return string
    }

    /**
     * Reads both selectedYear and selectedMonth, so it must run after they are settled; each call
     * replaces the wheel's entries and listener.
     */
    private fun setupDays() {
        days = computeDays(selectedYear, selectedMonth)
        val oldDay = selectedDay
        mViewBinding.daysPicker.setEntries(days.map { formatNum(it) })
        mViewBinding.daysPicker.setOnWheelChangedListener { wheel, oldIndex, newIndex ->
            selectedDay = days[newIndex]
            mViewBinding.daysText.text = formatNum(selectedDay)
        }
        // If the previous day no longer exists in the new list, the last available day is used.
        if (!days.contains(oldDay)) selectedDay = days.last()
        mViewBinding.daysPicker.setCurrentIndex(days.indexOf(selectedDay), false)
        mViewBinding.daysText.text = formatNum(selectedDay)
    }

    private fun setupMonths() {
        months = computeMonth(selectedYear)

        val oldMonth = selectedMonth
        mViewBinding.monthPicker.setEntries(months.map { formatNum(it) })
        mViewBinding.monthPicker.setOnWheelChangedListener { wheel, oldIndex, newIndex ->
            selectedMonth = months[newIndex]
            setupDays()
            mViewBinding.monthText.text = formatNum(selectedMonth)
        }
        // Same clamping as for days: moving from month 11 to a capped year that ends at month 4
        // selects 4.
        if (!months.contains(oldMonth)) selectedMonth = months.last()
        mViewBinding.monthPicker.setCurrentIndex(months.indexOf(selectedMonth), false)
        mViewBinding.monthText.text = formatNum(selectedMonth)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return MeowFragmentMemberAgeBinding.inflate(inflater, container, false).apply {
            mViewBinding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.root.setOnClickListener {
            // Consume clicks so they are not passed on to the views below
        }
        // A partly valid string keeps whatever parsed before the failure: "1990-xx-05" sets the
        // year to 1990 and leaves month and day at 1.
        val birthday = arguments?.getString("EXTRAS_COMMON") ?: "2003-01-01"
        try {
            birthday.split("-").let {
                selectedYear = it[0].toInt()
                selectedMonth = it[1].toInt()
                selectedDay = it[2].toInt()
            }
        } catch (_: Exception) {
        }
        mViewBinding.yearPicker.setEntries(years.map { "$it" })
        mViewBinding.yearPicker.setOnWheelChangedListener { wheel, oldIndex, newIndex ->
            selectedYear = years[newIndex]
            setupMonths()
            setupDays()
            mViewBinding.yearText.text = "$selectedYear"
        }
        mViewBinding.yearText.text = "$selectedYear"

        // Months are built before days because setupDays reads the month that setupMonths may have
        // clamped.
        setupMonths()

        if (years.contains(selectedYear)) {
            mViewBinding.yearPicker.setCurrentIndex(years.indexOf(selectedYear), false)
        }
        if (months.contains(selectedMonth)) {
            mViewBinding.monthPicker.setCurrentIndex(months.indexOf(selectedMonth), false)
        }
        setupDays()

        mViewBinding.submitButton.let {
            applyStyle(it)
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val key = "KEY_MODIFY_AGE"
                    // The result is posted, not returned; observers of KEY_MODIFY_AGE receive a
                    // value such as "1990-03-05".
                    LifecycleEventBus.getOrCreateEvent<String>(key).postValue(
                        "$selectedYear-${formatNum(selectedMonth)}-${
                            formatNum(
                                selectedDay
                            )
                        }"
                    )
                    NavigatorHolder.dismissDialog()
                }
            })
        }
    }

    companion object {
        const val AGE_MAX = 75
        const val AGE_MIN = 13
        const val TAG = "MemberAgeFragment"
    }
}
