/*
 * Shows a full-screen dialog whose rows are built in code rather than declared in the layout.
 * onCreateView inflates mBinding, onViewCreated fills its layoutContainer through initView, and
 * onStart restyles the window each time the dialog starts.
 */
package com.torrato.core.uikit.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.R
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.core.uikit.databinding.UikitDialogBottomMenuBinding
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.core.uikit.view.stateview.StateTextView
import com.torrato.language_api.R as LanguageR
import locale.LocaleUtils

/**
 * Bottom sheet of tappable text rows. Every exit (item, cancel row or tap on the background) calls
 * onMenuClick once and then dismisses; cancel and background pass the localized cancel string, so
 * a list item with that same text is indistinguishable from cancelling.
 * Every parameter has a default, so the fragment manager can re-create the dialog after a
 * rotation or process restore through the no-arg constructor; such a copy has no rows and no
 * listener, and shows only the cancel row.
 */
class UikitBottomMenuDialog(
    var list: List<String> = emptyList(),
    var title: String? = null,
    var redColorIndex: Int = -1,
    var onMenuClick: (String: String) -> Unit = {}
) : BaseDialogFragment() {
    // Null until onCreateView inflates it; every use goes through ?., so before inflation the
    // calls do nothing instead of throwing.
    private var mBinding: UikitDialogBottomMenuBinding? = null
    // Styled exactly like createMenuView: 16f text, centred, full width, 60.toPx() tall, so the
    // cancel row lines up with the item rows.
    private fun createCancelView(context: Context, str: String?): StateTextView {
        val cancelView = StateTextView(context)
        cancelView.textSize = 16f
        cancelView.gravity = Gravity.CENTER
        cancelView.text = str
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            60.toPx()
        )
        cancelView.setTextColor(Color.parseColor("#303030"))
        cancelView.layoutParams = lp
        return cancelView
    }

    // Uses the fragment's own context rather than a parameter; height is 1.toPx() for lines
    // between rows and 8.toPx() for the gap above the cancel row.
    private fun createDividerView(height: Int): View {
        val divider = View(context)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        divider.layoutParams = lp
        divider.setBackgroundColor(Color.parseColor("#F2F2F2"))
        return divider
    }

    private fun createMenuView(context: Context, str: String?): StateTextView {
        val menuView = StateTextView(context)
        menuView.textSize = 16f
        menuView.setTextColor(Color.parseColor("#303030"))
        menuView.gravity = Gravity.CENTER
        menuView.text = str
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            60.toPx()
        )
        menuView.layoutParams = lp
        return menuView
    }

    // Plain TextView, smaller and greyer than the item rows but the same 60.toPx() height.
    private fun createTitleView(context: Context, str: String?): TextView {
        val menuView = TextView(context)
        menuView.textSize = 14f
        menuView.setTextColor(Color.parseColor("#666666"))
        menuView.gravity = Gravity.CENTER
        menuView.text = str
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            60.toPx()
        )
        menuView.layoutParams = lp
        return menuView
    }

    // Adds, top to bottom: an optional title and divider, each item followed by a divider, an
    // 8.toPx() gap, then the cancel row. A title with two items gives eight children: title, line,
    // item, line, item, line, gap, cancel.
    private fun initView() {
        // Without a context nothing is built, not even the background click handler.
        val context = context ?: return
        // setDialogWidthAndHeight stretches the window over the whole screen, so a background tap
        // reaches rootLayout and is reported with the same string the cancel row sends.
        mBinding?.rootLayout?.setOnClickListener {
            this.onMenuClick(LocaleUtils.getString(LanguageR.string.common_dialog_btn_cancel))
            this.dismissAllowingStateLoss()
        }
        // Clearing first keeps rows from doubling if initView runs again on the same binding.
        mBinding?.layoutContainer?.removeAllViews()
        if (!title.isNullOrEmpty()) {
            val titleView = createTitleView(context, title ?: "")
            mBinding?.layoutContainer?.addView(titleView)
            mBinding?.layoutContainer?.addView(createDividerView(1.toPx()))
            // Swallows clicks on the title so they don't reach the background
            titleView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                }
            })
        }
        for (index in list.indices) {
            val view = createMenuView(context, list[index])
            // The default -1 colours no row, and an index outside list.indices never matches
            // either.
            if (redColorIndex != -1 && redColorIndex == index) {
                this.context?.let {
                    view.setTextColor(it.resources.getColor(R.color.uikit_red))
                }
            }
            mBinding?.layoutContainer?.addView(view)
            mBinding?.layoutContainer?.addView(createDividerView(1.toPx()))
            // Each row reports its own text, read from list by the captured index at tap time.
            view.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    onMenuClick(list[index])
                    dismissAllowingStateLoss()
                }
            })
        }

        mBinding?.layoutContainer?.addView(createDividerView(8.toPx()))
        val cancelView = createCancelView(context, LocaleUtils.getString(LanguageR.string.common_dialog_btn_cancel))
        mBinding?.layoutContainer?.addView(cancelView)
        // Reports the same localized string as a background tap, so callers handle both alike.
        cancelView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onMenuClick(LocaleUtils.getString(LanguageR.string.common_dialog_btn_cancel))
                dismissAllowingStateLoss()
            }
        })
    }

    private fun setDialogTheme() {
        dialog?.window?.let {
            // A transparent window background leaves the look to the inflated layout, while
            // FLAG_DIM_BEHIND darkens the screen beneath.
            it.setBackgroundDrawable(ColorDrawable(0x00000000))
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setWindowAnimations(R.style.uikit_dialog_anim_bottom)
        }
    }

    private fun setDialogWidthAndHeight() {
        // With decor padding removed and both sizes MATCH_PARENT, rootLayout covers the whole
        // screen, which lets background taps reach its click listener.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            UikitDialogBottomMenuBinding.inflate(
                inflater,
                container,
                false
            )
        return mBinding?.root
    }

    // Window styling sits here because onStart runs after the dialog's window exists, and again on
    // every start.
    override fun onStart() {
        super.onStart()
        setDialogTheme()
        setDialogWidthAndHeight()
    }

    // initView runs only after onCreateView has set mBinding, so the containers it fills are
    // present.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
