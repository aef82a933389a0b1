/*
 * Builds a text hint dialog with an optional title, content text, and either no buttons, one
 * button or a negative/positive pair. Fluent setters only record choices in fields, and nothing
 * touches the views until show. show calls setView after super.show to push those fields into the
 * binding inflated by setUiBeforShow. setUiBeforShow hides the content, every button and the close
 * image, so each later step only has to make things visible. Button clicks report to an
 * OnDialogClickListener and dismiss unless custom dismiss is set.
 */
package com.torrato.core.uikit.component

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.databinding.UikitDialogTextHintBinding
import com.torrato.core.uikit.view.stateview.StateButton
import textutils.isNullLiteral

class UiKitTextHintDialog(
    context: Context,
    theme: Int = 0
) : UiKitBaseDialog(context,theme) {

    /**
     * Assigned only in setUiBeforShow. setView and getPositiveButton read it, so setUiBeforShow
     * must have run first or the lateinit access throws.
     */
    private lateinit var binding: UikitDialogTextHintBinding

    /**
     * Zero means no explicit gravity, which lets setSmallTextView center content that fits on one
     * line.
     */
    private var mContentGravity = 0

    /**
     * When true, close and button clicks skip dismiss, leaving it to the caller or the listener.
     */
    private var mIsCustomDismiss = false

    private var mIsNoButton = false

    private var mOnClickListener: OnDialogClickListener? = null

    private var mShowCloseImg = false

    private var mPositiveText = "确定"

    private var mNegativeText = "取消"

    private var mContentText: String = ""

    private var mTitleText: String = ""

    private var mSingleBtText: String = ""

    private var mCancelable = true

    private var mCancelableTouchOutside = true
    /**
     * Zero here because the content view comes from the binding set in setUiBeforShow.
     */
    override val layoutId: Int
        get() = 0

    override fun initDataAndView() {
    }

    fun setCancelabelTouchOutside(cancelable: Boolean): UiKitTextHintDialog {
        mCancelableTouchOutside = cancelable
        return this
    }

    fun setIsCancelable(cancelable: Boolean): UiKitTextHintDialog {
        mCancelable = cancelable
        return this
    }

    fun setCloseBtnVisibility(show: Boolean): UiKitTextHintDialog {
        mShowCloseImg = show
        return this
    }

    fun setTitleText(titleText: String): UiKitTextHintDialog {
        mTitleText = titleText
        return this
    }

    fun setContentText(contentText: String): UiKitTextHintDialog {
        mContentText = contentText
        return this
    }

    fun setIsNoButton(isNoButton: Boolean): UiKitTextHintDialog {
        mIsNoButton = isNoButton
        return this
    }

    fun setSingleBtText(singleBtText: String): UiKitTextHintDialog {
        mSingleBtText = singleBtText
        return this
    }

    fun setNegativeText(negativeText: String) = apply { mNegativeText = negativeText }

    val negativeText get() = mNegativeText

    fun setPositiveText(positiveText: String) = apply{ mPositiveText = positiveText }

    fun getPositiveButton(): StateButton {
        return binding.btPositive
    }

    fun setContentGravity(gravity: Int): UiKitTextHintDialog {
        mContentGravity = gravity
        return this
    }

    fun setIsCustomDismiss(isCustom: Boolean): UiKitTextHintDialog {
        mIsCustomDismiss = isCustom
        return this
    }

    override fun setUiBeforShow() {
        binding = UikitDialogTextHintBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        binding.contentText.visibility = View.GONE
        binding.btSingle.visibility = View.GONE
        binding.btNegative.visibility = View.GONE
        binding.btPositive.visibility = View.GONE
        binding.closeImg.visibility = View.GONE
    }

    override fun show() {
        super.show()
        setView()
        // Only a false value is applied, so otherwise the dialog keeps its own default.
        if (!mCancelable) setCancelable(mCancelable)
        if (!mCancelableTouchOutside) setCanceledOnTouchOutside(mCancelableTouchOutside)
    }

    private fun setView() {
        // A title without content is shown as the content text
        if (!mTitleText.isNullLiteral() && mContentText.isNullLiteral()) {
            // This rewrites the fields, so a later show sees no title and the former title as
            // content.
            mContentText = mTitleText
            mTitleText = ""
        }
        setTitleView()
        setSmallTextView()
        setButtonView()
        binding.closeImg.visibility = if (mShowCloseImg) View.VISIBLE else View.GONE
        // The close image dismisses but never notifies the listener.
        binding.closeImg.setOnClickListener { if (!mIsCustomDismiss) dismiss() }
    }

    private fun setTitleView() {
        if (!mTitleText.isNullLiteral()) {
            binding.titleText.text = mTitleText
            binding.titleText.visibility = View.VISIBLE
        } else binding.titleText.visibility = View.GONE
    }

    private fun setSmallTextView() {
        if (mIsNoButton) {
            // Only the no-button layout gets this bottom padding of 36 passed through toPx.
            binding.containerLayout?.setPadding(0, 0, 0, 36.toPx())
        }
        val layoutParams =
            binding.contentText.layoutParams as? ConstraintLayout.LayoutParams
        // The gap above the content is 24 through toPx when no title is shown and 12 when one is.
        layoutParams?.topMargin = if (mTitleText.isNullLiteral()) 24.toPx() else 12.toPx()
        // If the content fails this check, the view stays GONE from setUiBeforShow.
        if (!mContentText.isNullLiteral()) {
            binding.contentText.text = mContentText
            binding.contentText.visibility = View.VISIBLE
        }
        // Posted so lineCount reflects laid-out text. An explicit gravity always wins; otherwise
        // one line is centered and more lines keep the layout's gravity.
        binding.contentText.post {
            if (mContentGravity != 0) {
                binding.contentText.gravity = mContentGravity
            } else {
                if (binding.contentText.lineCount == 1 && mContentGravity == 0) {
                    binding.contentText.gravity = Gravity.CENTER
                }
            }
        }
    }

    private fun setButtonView() {
        if (mIsNoButton) {
            return
        }
        // A single-button text that passes the check takes priority over the pair. This button
        // only dismisses and never calls the listener.
        if (!mSingleBtText.isNullLiteral()) {
            binding.btSingle.text = mSingleBtText
            binding.btSingle.visibility = View.VISIBLE
            binding.btSingle.setOnClickListener { if (!mIsCustomDismiss) dismiss() }
        } else {
            binding.btPositive.visibility = View.VISIBLE
            binding.btNegative.visibility = View.VISIBLE
            // Labels are replaced only when the stored text passes the check; otherwise the
            // layout's text stays.
            if (!mNegativeText.isNullLiteral()) {
                binding.btNegative.text = mNegativeText
            }
            // The listener runs before dismiss, so it is called while the dialog is still open.
            binding.btNegative.setOnClickListener { mOnClickListener?.onNegativeClick(this); if (!mIsCustomDismiss) dismiss() }
            if (!mPositiveText.isNullLiteral()) {
                binding.btPositive.text = mPositiveText
            }
            binding.btPositive.setOnClickListener { mOnClickListener?.onPositiveClick(this); if (!mIsCustomDismiss) dismiss() }
        }
    }

    fun setOnClickListener(onClickListener: OnDialogClickListener): UiKitTextHintDialog {
        mOnClickListener = onClickListener
        return this
    }

    interface OnDialogClickListener {
        fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog)
        fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog)
    }
}
