/*
 * Shows a dismissible dialog with one month of mood records and arrows to step between months,
 * limited to the current month at the latest. onViewCreated loads the current month through the
 * view model. Each arrow tap works out a neighbouring month, sets both arrows' visibility for it
 * and may request it. Only a successful response moves the shown month, through nowCalendar, the
 * title and the adapter's items.
 */
package com.misarix.msg.mood

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import app.image.GlideImageLoader
import app.net.Resource2
import app.runtime.applyStyle
import app.stats.PageState
import app.util3.ToastUtils
import com.misarix.msg.mood.databinding.MeowFragmentMoodCalendarBinding
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R.drawable
import com.torrato.language_api.R.array
import com.torrato.language_api.R.string
import com.cydanix.view.loadBottomAnimation
import locale.LocaleUtils
import navigation.NavigatorHolder
import java.util.Calendar
import kotlin.math.abs

class MeowMoodCalendarFragment : Fragment() {
    private lateinit var mViewBinding: MeowFragmentMoodCalendarBinding
    /**
     * Latest month that can be shown, read from nowCalendar in onViewCreated; maxMonth is
     * zero-based like Calendar.MONTH.
     */
    private var maxYear = 0
    private var maxMonth = 0
    private val months = LocaleUtils.getStringArray(array.month_string_array)

    private val mMoodViewModel: MeowMoodCalendarViewModel by viewModels()
    /**
     * Holds the shown month. It starts at the current date and is moved only by successful
     * responses, so arrow steps are counted from the last month that loaded.
     */
    private val nowCalendar = Calendar.getInstance()

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mViewBinding.root.loadBottomAnimation(enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mViewBinding = MeowFragmentMoodCalendarBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideImageLoader.setBackground(mViewBinding.containerLayout, drawable.meow_common_dialog_all_r16)
        val listener: NoDoubleClickListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavigatorHolder.dismissDialog()
            }

        }
        maxYear = nowCalendar.get(Calendar.YEAR)
        maxMonth = nowCalendar.get(Calendar.MONTH)
        // Taps on the backdrop and on the close image share this listener, so either one dismisses
        // the dialog.
        mViewBinding.root.setOnClickListener(listener)
        // Swallow clicks on the dialog body so they don't reach the dismissing root listener
        mViewBinding.containerLayout.setOnClickListener {
        }

        GlideImageLoader.loadResource(mViewBinding.closeImage, drawable.meow_dialog_close)
        mViewBinding.closeImage.setOnClickListener(listener)
        GlideImageLoader.setBackground(mViewBinding.title, drawable.meow_bg_lr_r99)
        applyStyle(mViewBinding.title, LocaleUtils.getString(string.records))
        GlideImageLoader.loadResource(mViewBinding.startImage, com.altaza.msg.widgets.R.drawable.msg_ic_calendar_start)
        GlideImageLoader.setBackground(mViewBinding.calendarTitle, drawable.meow_bg_btn_common_7)
        GlideImageLoader.loadResource(mViewBinding.endImage, com.altaza.msg.widgets.R.drawable.msg_ic_calendar_end)
        val listAdapter = MoodMonthListAdapter(layoutInflater)

        mViewBinding.calendarRecycler.apply {
            (itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
            setAdapter(listAdapter)
        }
        mViewBinding.startImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                setCurrentMonth(false)
            }
        })
        mViewBinding.endImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                setCurrentMonth(true)
            }
        })
        // The view opens on the current month, so its name is shown before any data arrives.
        mViewBinding.calendarTitle.text = months.getOrNull(maxMonth).toString()
        // March 2024 is the earliest month that can be shown
        if (maxYear == 2024 && maxMonth == 2) {
            mViewBinding.startImage.visibility = View.GONE
        } else {
            mViewBinding.startImage.visibility = View.VISIBLE
        }
        // The end arrow starts hidden because the shown month is already the latest one.
        mViewBinding.endImage.visibility = View.GONE
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. Results that
        // are neither Success nor Error are ignored.
        mMoodViewModel.calendar.observe(viewLifecycleOwner) { it ->
            when (it) {
                is Resource2.Success -> {
                    val pageData =
                        (it.data as? PageState) ?: return@observe
                    mViewBinding.calendarTitle.text = months.getOrNull(pageData.index).toString()
                    // pageData.total is used as the year and pageData.index as the zero-based
                    // month. Setting day 1 keeps later one-month steps from being clamped at the
                    // end of a month.
                    nowCalendar.set(pageData.total, pageData.index, 1)
                    listAdapter.setItems(pageData.items)
                }

                is Resource2.Error -> {
                    ToastUtils.showToastText(it.error)
                }

                else -> {

                }
            }
        }
        // Calendar.MONTH is zero-based, while the query takes months 1 to 12.
        mMoodViewModel.queryPetMoodCalender(maxYear, maxMonth + 1);
    }

    private fun setCurrentMonth(next: Boolean) {
        // Works on a copy, so a tap that never loads leaves the shown month unchanged.
        val targetCalendar: Calendar = nowCalendar.clone() as Calendar
        if (next) {
            targetCalendar.add(Calendar.MONTH, 1)
        } else {
            targetCalendar.add(Calendar.MONTH, -1)
        }
        val targetYear: Int = targetCalendar.get(Calendar.YEAR)
        val targetMonth: Int = targetCalendar.get(Calendar.MONTH)
        // The end arrow hides once the target reaches the current month or later.
        if (targetYear > maxYear || (targetYear == maxYear && targetMonth >= maxMonth)) {
            mViewBinding.endImage.visibility = View.GONE
        } else {
            mViewBinding.endImage.visibility = View.VISIBLE
        }
        if (targetYear == 2024 && targetMonth == 2) {
            mViewBinding.startImage.visibility = View.GONE
        } else {
            // Example with the current month June 2025 (maxMonth 5): a target of June 2024 gives
            // diff 1 and targetMonth 5, not below 5, so the start arrow stays visible. One more
            // step back reaches May 2024, where 4 < 5 hides it.
            val diff = abs(targetYear - maxYear)
            if (diff > 1) {
                mViewBinding.startImage.visibility = View.GONE
            } else if (diff == 1) {
                if (targetMonth < maxMonth) {
                    mViewBinding.startImage.visibility = View.GONE
                } else {
                    mViewBinding.startImage.visibility = View.VISIBLE
                }
            } else if (diff == 0) {
                if (targetMonth > maxMonth) {
                    mViewBinding.startImage.visibility = View.GONE
                } else {
                    mViewBinding.startImage.visibility = View.VISIBLE
                }
            }
        }
        // A query is sent only if at least one arrow is still visible after the step. The title
        // and nowCalendar change only when that query succeeds.
        if (mViewBinding.startImage.visibility == View.VISIBLE || mViewBinding.endImage.visibility == View.VISIBLE) {
            mMoodViewModel.queryPetMoodCalender(targetYear,targetMonth + 1);
        }
    }

}
