package com.torrato.core.uikit.component

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.core.uikit.databinding.UikitFragmentTextHintBinding
import com.torrato.language_api.R
import locale.LocaleUtils
import text.utils.StringUtils

/**
 * Chained setters only store values. The view reads them once, in initView during the first
 * onCreateView, so setters called after the view exists do not change what is shown. Each setter
 * except setOnExitAction returns this for chaining.
 */
class UiKitTextHintDialogFragment: BaseDialogFragment() {

    private var _binding: UikitFragmentTextHintBinding? = null
    /**
     * Non-null access to the binding. It is valid only after onCreateView has inflated it, so
     * initView, the helpers and the click listeners all depend on that order.
     */
    private val binding get() = _binding!!

    /**
     * Default labels are read through LocaleUtils when the fragment is constructed.
     * setPositiveButton and setNegativeButton replace them.
     */
    private var mPositiveText: String = LocaleUtils.getString(R.string.common_dialog_btn_ok)
    private var mNegativeText: String = LocaleUtils.getString(R.string.common_dialog_btn_cancel)

    private var mContentText: String = ""
    private var mContentText2: String = ""
    private var mTitleText: String = ""
    private var mBottomText: String = ""
    private var mSingleBtText: String = ""
    var mNegativeBgResId = 0
    var mPositivBgResId = 0
    private var mNegativeTxtColor: Int? = null
    private var mPositiveTxtColor: Int? = null

    /**
     * When true, setButtonView returns before revealing any button or divider, and
     * setSmallTextView adds 36.toPx() of bottom padding instead.
     */
    private var mIsNoButton: Boolean = false

    /**
     * Zero means no gravity was chosen. The posted check in setSmallTextView then centers the
     * content only when it fits on one line.
     */
    private var mContentGravity: Int = 0

    private var mOnPositiveClickAction: ActionCallback? = null
    private var mOnNegativeClickAction: ActionCallback? = null
    private var mOnSingleClickAction: ActionCallback? = null
    private var mOnBottomTextClickAction: ActionCallback? = null
    private var mOnExitAction: ActionCallback? = null

    private var mCancelable = true
    private var mCancelableTouchOutside = true
    /**
     * When true, the button and close clicks run their callbacks but leave the dialog open, so
     * closing it is up to the caller.
     */
    private var mIsCustomDismiss = false

    private var mShowCloseImg: Boolean = false
    private var mCustomCloseImgRes: Int = 0
    /**
     * Applied to both width and height in initView, so the close icon stays square.
     */
    private var mCustomCloseImgSize: Int = 24.toPx()

    /**
     * Dismisses even if state was already saved, then runs the exit callback, so the exit action
     * always follows dismissal on these paths.
     */
    private fun exit(userClick: Boolean = false) {
        dismissAllowingStateLoss()
        mOnExitAction?.run()
    }

    private fun initView() {

        // The window spans the full width and wraps its content in height. The safe call skips
        // this when no dialog exists.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Each optional part starts hidden. The helpers below reveal only the parts whose text or
        // flags are set, so the visible layout follows the stored values.
        binding.contentText.visibility = View.GONE
        binding.singleBtn.visibility = View.GONE
        binding.negativeBtn.visibility = View.GONE
        binding.positiveBtn.visibility = View.GONE
        binding.closeImage.visibility = View.GONE

        binding.horizontalLine.visibility = View.GONE
        binding.verticalLine.visibility = View.GONE

        // A resource id of 0 means none was set, so the layout's own background stays.
        if (mNegativeBgResId != 0) {
            binding.negativeBtn.setBackgroundResource(mNegativeBgResId)
        }
        if (mPositivBgResId != 0) {
            binding.positiveBtn.setBackgroundResource(mPositivBgResId)
        }

        // With only a title set, show it as the content text instead
        if (!StringUtils.isNullLiteral(mTitleText) && StringUtils.isNullLiteral(mContentText)) {
            // For example, setTitle("Saved") with no content shows "Saved" in contentText and
            // hides titleText. The content's top margin then becomes 24 rather than 12.
            mContentText = mTitleText
            mTitleText = ""
        }

        // These helpers must run after the swap above, because both read mTitleText and
        // setSmallTextView derives the content margin from it.
        setTitleView()
        setSmallTextView()
        setButtonView()

        binding.closeImage.visibility = if (mShowCloseImg) View.VISIBLE else View.GONE

        if (mCustomCloseImgRes != 0) {
            binding.closeImage.setImageResource(mCustomCloseImgRes)
        }

        binding.closeImage.layoutParams?.apply {
            height = mCustomCloseImgSize
            width = mCustomCloseImgSize

        }

        // Unless dismissal is custom, exit() already runs mOnExitAction, so the exit action runs
        // once through it; with custom dismissal the dialog stays open and the action
        // runs once directly.
        binding.closeImage.setOnClickListener {
            if (!mIsCustomDismiss) {
                exit(true)
            } else {
                mOnExitAction?.run()
            }
        }

        // Cancelling the dialog, such as a touch outside when allowed, runs the exit action
        // directly and does not go through exit().
        dialog?.setOnCancelListener {
            mOnExitAction?.run()
        }

        // Only mCancelableTouchOutside decides outside-touch cancelling here. mCancelable is read
        // only by the back listener in onViewCreated.
        dialog?.setCanceledOnTouchOutside(mCancelableTouchOutside)
    }

    private fun setButtonView() {
        if (mIsNoButton) {
            return
        }

        // A single-button text takes priority. When it is set, the positive and negative buttons
        // and both dividers stay hidden, whatever setPositiveButton or setNegativeButton stored.
        if (!StringUtils.isNullLiteral(mSingleBtText)) {
            binding.singleBtn.text = mSingleBtText
            binding.singleBtn.visibility = View.VISIBLE
            binding.horizontalLine.visibility = View.GONE
            binding.verticalLine.visibility = View.GONE

            // Without custom dismissal, a click dismisses first, then runs the exit action inside
            // exit(), then the button's own action. With custom dismissal only the button's action
            // runs.
            binding.singleBtn.setOnClickListener {
                if (!mIsCustomDismiss) {
                    exit()
                }
                mOnSingleClickAction?.run()
            }
        } else {
            binding.positiveBtn.visibility = View.VISIBLE
            binding.negativeBtn.visibility = View.VISIBLE
            binding.horizontalLine.visibility = View.VISIBLE

            binding.verticalLine.visibility = View.VISIBLE

            mPositiveTxtColor?.let {
                binding.positiveBtn.setTextColor(it)
            }

            mNegativeTxtColor?.let {
                binding.negativeBtn.setTextColor(it)
            }

            // If StringUtils.isNullLiteral rejects the label, the button keeps the text it already
            // has from the layout.
            if (!StringUtils.isNullLiteral(mNegativeText)) {
                binding.negativeBtn.text = mNegativeText
            }
            binding.negativeBtn.setOnClickListener {
                if (!mIsCustomDismiss) {
                    exit()
                }
                mOnNegativeClickAction?.run()
            }

            if (!StringUtils.isNullLiteral(mPositiveText)) {
                binding.positiveBtn.text = mPositiveText
            }
            binding.positiveBtn.setOnClickListener {
                if (!mIsCustomDismiss) {
                    exit()
                }
                mOnPositiveClickAction?.run()
            }
        }
    }

    /**
     * Stores the id only. The background is applied later, in initView.
     */
    fun setNegativeBgResId(value: Int) = apply { mNegativeBgResId = value }

    fun setNegativeButton(
        negativeText: String,
        action: ActionCallback? = null
    ) = apply {
        mNegativeText = negativeText
        mOnNegativeClickAction = action
    }

    fun setPositiveButton(
        positiveText: String,
        action: ActionCallback? = null
    ) = apply {
        mPositiveText = positiveText
        mOnPositiveClickAction = action
    }

    fun setSingleButton(
        singleBtText: String,
        action: ActionCallback? = null
    ) = apply {
        mSingleBtText = singleBtText
        mOnSingleClickAction = action
    }

    private fun setSmallTextView() {
        if (mIsNoButton) {
            binding.innerRoot.setPadding(
                0, 0, 0, 36.toPx()
            )
        }

        (binding.contentText.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The content sits 24 below the top when no title shows, and 12 below the title
            // otherwise.
            topMargin = if (StringUtils.isNullLiteral(mTitleText)) 24.toPx() else 12.toPx()
        }

        if (!StringUtils.isNullLiteral(mContentText)) {
            binding.contentText.text = mContentText
            binding.contentText.visibility = View.VISIBLE
        }

        if (!StringUtils.isNullLiteral(mContentText2)) {
            binding.content2Text.text = mContentText2
            binding.content2Text.visibility = View.VISIBLE
        }

        // Line count is only known after layout; single-line content is centered by default
        binding.contentText.post {
            // An explicit gravity applies whatever the line count. Multi-line text with no gravity
            // set keeps the layout's gravity.
            if (mContentGravity != 0) {
                binding.contentText.gravity = mContentGravity
            } else if (binding.contentText.lineCount == 1 && mContentGravity == 0) {
                binding.contentText.gravity = Gravity.CENTER
            }
        }

    }

    private fun setTitleView() {
        if (!StringUtils.isNullLiteral(mTitleText)) {
            binding.titleText.text = mTitleText
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }
    }

    override fun getDefaultViewModelCreationExtras() = super.getDefaultViewModelCreationExtras()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and initView run only while no binding exists. Later calls reuse the same view
        // without rereading the setters.
        if (_binding == null) {
            _binding = UikitFragmentTextHintBinding.inflate(inflater, container, false)
            initView()
        }
        return binding.root
    }

    interface ActionCallback {
        fun run()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener registered with the base class closes through exit only when mCancelable is
        // true. Otherwise a back press does nothing here.
        setOnBackListener {
            if (mCancelable) {
                exit(true)
            }
        }
    }

    fun setCloseBtnVisibility(value: Boolean) = apply { mShowCloseImg = value }
    fun setCloseBtnRes(value: Int) = apply { mCustomCloseImgRes = value }
    fun setCloseBtnSize(value: Int) = apply { mCustomCloseImgSize = value }
    fun setContent(content: String) = apply { mContentText = content }
    fun setContent2(message2: String) = apply { mContentText2 = message2 }
    fun setTitle(title: String) = apply { mTitleText = title }
    fun setPositiveBgResId(value: Int) = apply { mPositivBgResId = value }
    fun setPositiveBtnTextColor(@ColorInt value: Int?) = apply { mPositiveTxtColor = value }
    fun setNegativeBtnTextColor(@ColorInt value: Int?) = apply { mNegativeTxtColor = value }
    fun setCancelOnClickOutside(value: Boolean) = apply { mCancelableTouchOutside = value }
    fun setCancellable(value: Boolean) = apply { mCancelable = value }
    fun setIsNoButton(value: Boolean) = apply { mIsNoButton = value }
    /**
     * Unlike the other setters, this one returns Unit, so it cannot sit inside a setter chain.
     */
    fun setOnExitAction(action: ActionCallback?) {
        mOnExitAction = action
    }

    /**
     * Takes Gravity flags. Passing 0 restores the default of centering one-line content.
     */
    fun setContentGravity(value: Int) = apply { mContentGravity = value }

}
