/*
 * Builds a report screen for a pet chat message: a horizontal tab strip of report categories, a
 * list of that category's sub-options with a custom text row, and a submit button. Checked
 * sub-options and the typed text are counted together by getFeedbackBtnStatus, which decides
 * whether the submit button looks enabled and whether a tap is undone. The typed text is kept
 * through MeowReportCustomDialogFragment.setTmpString, and the same value is read back when the
 * report is submitted. The view model's result LiveData closes the dialog on success and shows the
 * error text on failure.
 */
package com.altaza.msg.report

import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.Resource2
import app.router.Router
import app.runtime.applyStyle
import app.util3.ToastUtils
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.altaza.msg.report.databinding.MeowFragmentPetReportContentBinding
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.feature.config.bean.PetChatReportOption
import com.cydanix.msg.msg_common.bean.PetMsgRouteParams
import locale.LocaleUtils
import navigation.NavigatorHolder
import service.locator.ServiceLocator
import com.cydanix.DensityUtil
import textwatcher.SimpleTextWatcher

class MeowPetReportContentFragment: Fragment(), ReportOptionClickListener {

    var pageParams: PetMsgRouteParams? = null

    private lateinit var mViewBinding: MeowFragmentPetReportContentBinding

    /**
     * Time in milliseconds of the last over-limit toast, used so that warning shows at most once
     * every 10 seconds.
     */
    private var showTime = 0L

    private val maxWordsCount = 200

    /**
     * Text watcher handed to the list adapter for the custom input row. On the first over-length
     * change, or one more than 10 seconds after the last toast, it only shows the toast and
     * returns. Otherwise it stores the text and refreshes the button.
     */
    private val textObserver = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            val length = s?.toString()?.length
            if ((length ?: 0) > maxWordsCount && System.currentTimeMillis() - showTime > 10000) {
                showTime = System.currentTimeMillis()
                ToastUtils.showToastRes(R.string.input_toast_beyond_words_limit)
                return
            }
            MeowReportCustomDialogFragment.setTmpString(s?.toString() ?: "")
            val isEnable = getFeedbackBtnStatus() == 0
            switchReportTextStatus(isEnable)
        }
    }
    private val mViewModel by viewModels<MeowPetReportViewModel>()
    private val mTitleTabsAdapter by lazy { MeowPetReportTabsAdapter(layoutInflater) }
    private val mListAdapter by lazy { MeowPetReportListAdapter(layoutInflater, textObserver) }

    /**
     * Returns 0 when a report may be sent. Without custom text, more than 3 checked sub-options
     * gives -2. With text, more than 2 gives 1, otherwise text over 200 characters gives 2. For
     * example, text plus 2 checked gives 0, and text plus 3 checked gives 1.
     */
    private fun getFeedbackBtnStatus(): Int {
        val options = mViewModel.options.value ?: emptyList()
        val optionCount = options.sumOf {
            it.subs?.count { sub -> sub.isChecked } ?: 0
        }
        val inputStr = MeowReportCustomDialogFragment.getTmpString()
        return if (inputStr.isNullOrEmpty()) {
            if (optionCount > 3) -2 else 0
        } else {
            if (optionCount > 2) 1 else if (inputStr.length > maxWordsCount) 2 else 0
        }
    }

    /**
     * The caller must clear the other options' isChecked first, so only the chosen tab is marked
     * before the list switches to its sub-options.
     */
    private fun notifySelectedTabChanged(option: PetChatReportOption) {
        option.isChecked = true
        mTitleTabsAdapter.notifyDataSetChanged()
        mListAdapter.showSubOptions(option)
        val isEnable = getFeedbackBtnStatus() == 0
        switchReportTextStatus(isEnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding  = MeowFragmentPetReportContentBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    /**
     * The button stays clickable in every state; only its selected flag and background change.
     */
    private fun switchReportTextStatus(isEnable: Boolean) {
        mViewBinding.meowTvReport.isSelected = isEnable
        mViewBinding.meowTvReport.setBackgroundResource(if (isEnable) com.torrato.core.uikit.R.drawable.meow_bg_btn_common_5 else com.torrato.core.uikit.R.drawable.meow_bg_btn_common_4)
    }

    /**
     * Toggles first and then tests the new count, so a tap that breaks a limit is toggled back
     * with a toast. With no text and 3 checked, a fourth gives -2 and is undone. With text, a
     * third gives 1 and is undone.
     */
    override fun onOptionClick(holder: RecyclerView.ViewHolder, option: PetChatReportOption) {
        if (holder is MeowPetReportListAdapter.OptionViewHolder) {
            option.isChecked = !option.isChecked
            val optionCount = getFeedbackBtnStatus()
            if (optionCount == 1) {
                option.isChecked = !option.isChecked
                ToastUtils.showToast(LocaleUtils.getString(R.string.feedback_custom_option_limit))
                return
            }
            if (optionCount == -2) {
                option.isChecked = !option.isChecked
                ToastUtils.showToast(LocaleUtils.getString(R.string.feedback_options_limit))
                return
            }
            mListAdapter.notifyItemChanged(holder.adapterPosition)
        }
        else if (holder is MeowPetReportListAdapter.CustomViewHolder) {

        }
        // Runs for both holder types, so the button state is refreshed even when the custom row is
        // tapped.
        val optionCount = getFeedbackBtnStatus()
        switchReportTextStatus(optionCount == 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                QMUIKeyboardHelper.hideKeyboard(mViewBinding.root)
            }
        })

        // 埋点
        val title = if (pageParams?.scene == "conversation") "2v2" else "pet_chat"
        Event(name = "mutual_click_template").put("\$title", title)
            .put("\$element_content", "feedback")
            .put("mutual_click_is_success", true)
            .put("mutual_object_ID", pageParams?.petId ?: 0)
            .put("attachment_id", pageParams?.msgId ?: "")
            .also {
                // If no LoginService is registered, the event is built but not sent.
                ServiceLocator.getService(LoginService::class.java)?.handleEvent(it)
            }

        val petMsgReportBean = pageParams?.convert()
        val scene = pageParams?.scene ?: ""
        // The options are read right after this call; if the LiveData value is still null, no tabs
        // are built and no tab is selected.
        mViewModel.setReportBean(petMsgReportBean, scene)

        val options = mViewModel.options.value ?: emptyList()

        mViewBinding.meowRlReportTab.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // Every tab gets the same width: the widest title measured at 13dp text size, plus
            // 32dp. With a widest title of 100px and a 32dp value of 96px, each tab is 196px wide.
            var maxTabWidth = 0f
            val testPaint = TextPaint().apply {
                textSize = DensityUtil.dpToPx(13).toFloat()
            }
            options.forEach {
                val bounds = testPaint.measureText(it.title)
                maxTabWidth = bounds.coerceAtLeast(maxTabWidth)
            }

            maxTabWidth += dp32

            mTitleTabsAdapter.tabWidth = maxTabWidth.toInt()

            mTitleTabsAdapter.setOptions(options)
            mTitleTabsAdapter.setOnOptionClickListener(object : ReportOptionClickListener {
                override fun onOptionClick(holder: RecyclerView.ViewHolder, option: PetChatReportOption) {
                    options.forEach {
                        it.isChecked = false
                    }
                    notifySelectedTabChanged(option)
                }
            })

            if (options.isNotEmpty()) {
                // The first category is selected before the adapter is attached, so the list shows
                // its sub-options at once.
                notifySelectedTabChanged(options[0])
            }

            adapter = mTitleTabsAdapter
        }

        mListAdapter.setOnOptionClickListener(this)
        mViewBinding.meowRvReport.apply {
            // Turning off change animations stops notifyItemChanged on a toggled row from
            // cross-fading.
            val itemAnimator = (itemAnimator as? DefaultItemAnimator)
            itemAnimator?.setSupportsChangeAnimations(false)

            layoutManager = LinearLayoutManager(context)

            adapter = mListAdapter

            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    QMUIKeyboardHelper.hideKeyboard(mViewBinding.root)
                }
            })
        }

        mViewBinding.meowTvReport.let { view ->
            applyStyle(view)
        }
        mViewBinding.meowTvReport.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The submitted feedback is the stored text, which the watcher may not have
                // updated on an over-limit change it returned early from.
                mViewModel.submitReport(feedback = MeowReportCustomDialogFragment.getTmpString())
            }
        })

        mViewModel.result.observe(viewLifecycleOwner) {
            if (it is Resource2.Success<*>) {
                ToastUtils.showToastRes(R.string.ai_feedback_dislike_toast)
                NavigatorHolder.dismissDialog()
            } else if (it is Resource2.Error) {
                ToastUtils.showToast(it.error)
            }
        }

        mViewModel.feedback.observe(viewLifecycleOwner) {
            // Refreshes the last list row, and only when the list has at least two items.
            val count = mListAdapter.itemCount - 1
            if (count > 0) {
                mListAdapter.notifyItemChanged(count)
                val isEnable = getFeedbackBtnStatus() == 0
                switchReportTextStatus(isEnable)
            }
        }

    }



    /**
     * Initialised when the fragment is constructed, before onViewCreated uses it for the tab
     * width.
     */
    private val dp32 = DensityUtil.dpToPx(32)
}
