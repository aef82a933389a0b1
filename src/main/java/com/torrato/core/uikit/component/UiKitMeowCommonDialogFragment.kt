/*
 * Shows a centered dialog with a title, two descriptions and up to two buttons. A Config passed to
 * newInstance sets its content, and a ButtonListener set through setListener supplies the
 * callbacks. The view is inflated once, and initView copies the config into it. A click runs its
 * action and then dismisses the dialog. Every dismissal then reaches onDismiss, which fires
 * dismissAction. If the fragment resumes without a config, it dismisses itself.
 */
package com.torrato.core.uikit.component

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.torrato.core.common.bean.BaseBean
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.core.uikit.databinding.UikitFragmentMeowCommonDialogBinding
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import textutils.isNullLiteral
import app.runtime.applyStyle

class UiKitMeowCommonDialogFragment : BaseDialogFragment() {

    /**
     * Held only in this field and not in arguments, so a fragment the system recreates resumes
     * with a null config, which onResume dismisses.
     */
    private var config: Config? = null
    private var listener: ButtonListener? = null
    private var binding: UikitFragmentMeowCommonDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On a repeated onCreateView the existing root is returned without rebinding, so later
        // config changes are not shown.
        if (binding == null) {
            binding = UikitFragmentMeowCommonDialogBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        if (config == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnBackListener {
            // Back dismisses only when cancelable is true, or when there is no config at all.
            if (config == null || config?.cancelable == true) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        getDialog()?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
        // `!= false` treats a null config as true: no config means cancelable, and only an
        // explicit false blocks cancelling.
        getDialog()?.setCancelable(config?.cancelable != false)
        getDialog()?.setCanceledOnTouchOutside(config?.cancelableTouchOutside != false)

        // Falling back to a default Config gives empty strings and -1 values, so the bindings
        // below need no null checks.
        val config = this.config ?: Config()

        binding?.run {
            tvTitle.text = config.title
            // Title, bigDesc and the buttons are hidden according to isNullLiteral, while desc is
            // a CharSequence and is hidden only when empty.
            if (config.title.isNullLiteral()) {
                tvTitle.visibility = View.GONE
            } else {
                tvTitle.visibility = View.VISIBLE
            }

            tvDesc.text = config.desc
            if (config.desc.isNotEmpty()) {
                tvDesc.visibility = View.VISIBLE
            } else {
                tvDesc.visibility = View.GONE
            }

            tvDescBig.text = config.bigDesc
            if (config.bigDesc.isNullLiteral()) {
                tvDescBig.visibility = View.GONE
            } else {
                tvDescBig.visibility = View.VISIBLE
            }

            leftBtn.text = config.leftBtnText
            if (config.leftBtnText.isNullLiteral()) {
                leftBtn.visibility = View.GONE
            } else {
                leftBtn.visibility = View.VISIBLE
                applyStyle(leftBtn)
            }

            rightBtn.text = config.rightBtnText
            if (config.rightBtnText.isNullLiteral()) {
                rightBtn.visibility = View.GONE
            } else {
                rightBtn.visibility = View.VISIBLE
                applyStyle(rightBtn)
            }

            // -1 means "keep the layout's value". Because -1 is also opaque white (0xFFFFFFFF) as
            // a ColorInt, white cannot be set here.
            if (config.titleTextColor != -1) {
                tvTitle.setTextColor(config.titleTextColor)
            }
            if (config.descTextColor != -1) {
                tvDesc.setTextColor(config.descTextColor)
            }
            if (config.leftBtnBgRes != -1) {
                leftBtn.setBackgroundResource(config.leftBtnBgRes)
            }
            if (config.rightBtnBgRes != -1) {
                rightBtn.setBackgroundResource(config.rightBtnBgRes)
            }

            // The listener is read at click time, so setListener may be called after the view is
            // built. A null listener or action just dismisses.
            leftBtn.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The action runs before the dismiss, so the dialog is still attached while it
                    // runs. dismissAction follows from onDismiss.
                    listener?.leftAction?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            rightBtn.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.rightAction?.invoke()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    /**
     * Every dismissal comes here, after a button action as well (DialogFragment clears a dismiss
     * listener set on the dialog when it dismisses itself).
     */
    override fun onDismiss(dialog: DialogInterface) {
        // super runs first, then dismissAction, so it also fires after leftAction or rightAction,
        // and on back, outside touch and self-dismissal in onResume.
        super.onDismiss(dialog)
        listener?.dismissAction?.invoke()
    }

    /**
     * Any exception from the base dismiss is swallowed, so the calls from onResume, back and
     * clicks cannot crash the caller.
     */
    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (_: Exception) {
        }
    }

    class ButtonListener(
        var leftAction: (() -> Unit)? = null,
        var rightAction: (() -> Unit)? = null,
        var dismissAction: (() -> Unit)? = null,
    )

    /**
     * Int fields default to -1, which initView reads as "not set". Text fields default to empty.
     */
    data class Config(
        var cancelableTouchOutside: Boolean = true,
        var cancelable: Boolean = true,
        var title: String = "",
        var bigDesc: String = "",
        var desc: CharSequence = "",
        var smallBtnText: String = "",
        var txtBtnText: String = "",
        var bigBtn1Text: String = "",
        var bigBtn2Text: String = "",
        var leftBtnText: String = "",
        var rightBtnText: String = "",
        var checkBoxText: String = "",
        var checkBoxChecked: Boolean = false,
        var countDownTime: Int = 0,
        @ColorInt var titleTextColor: Int = -1,
        @ColorInt var descTextColor: Int = -1,
        @ColorInt var smallBtnTextColor: Int = -1,
        @ColorInt var txtBtnTextColor: Int = -1,
        @ColorInt var bigBtn1TextColor: Int = -1,
        @ColorInt var bigBtn2TextColor: Int = -1,
        @ColorInt var btnLeftTextColor: Int = -1,
        @ColorInt var btnRightTextColor: Int = -1,
        @ColorInt var checkBoxTextColor: Int = -1,
        @DrawableRes var smallBtnBgRes: Int = -1,
        @DrawableRes var bigBtn1BgRes: Int = -1,
        @DrawableRes var bigBtn2BgRes: Int = -1,
        @DrawableRes var leftBtnBgRes: Int = -1,
        @DrawableRes var rightBtnBgRes: Int = -1,
    ) : BaseBean()

    companion object {
        /**
         * The only way shown to supply a config. A fragment built without it dismisses itself on
         * resume.
         */
        fun newInstance(config: Config): UiKitMeowCommonDialogFragment {
            return UiKitMeowCommonDialogFragment().apply {
                this.config = config
            }
        }
    }

    fun setListener(listener: ButtonListener) {
        this.listener = listener
    }
}
