/*
 * Shows a configurable modal dialog: newInstance stores a Config in the arguments, onCreate reads
 * it back, and the first onCreateView inflates the layout and applies texts, visibility, colors,
 * backgrounds and click handlers from it. Each button calls its Listener lambda and then
 * dismisses. An optional countdown updates a label and reports ticks to the listener. Every close
 * path (overridden dismiss methods and the dialog's own dismiss listener) cancels the timer and
 * funnels into notifyDismissOnce, which uses the dismissNotified flag so dismissCallback fires at
 * most once per creation.
 */
package com.torrato.core.uikit.component

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.torrato.core.common.bean.BaseBean
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.core.uikit.databinding.UikitFragmentCommonDialogBinding
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import text.utils.StringUtils

class UiKitCommonDialogFragment : BaseDialogFragment() {
    private var listener: Listener? = null
    private var config: Config? = null
    private var binding: UikitFragmentCommonDialogBinding? = null
    private var timer: CountDownTimer? = null
    /**
     * Guards notifyDismissOnce against repeats. It is reset in onCreate, so a recreated fragment
     * can notify again.
     */
    private var dismissNotified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dismissNotified = false
        // Null when arguments are missing or hold another type. Later code then falls back to
        // cancelable behaviour and to a default Config for content.
        config = arguments?.get(KEY_DIALOG_CONFIG) as? Config
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding survives repeated onCreateView calls, so inflation and initView run only for
        // the first view. Later calls return the same root.
        if (binding == null) {
            binding = UikitFragmentCommonDialogBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null config counts as cancelable here, because null != false. Back only closes the
        // dialog when cancelable was not explicitly set to false.
        setOnBackListener {
            if (config?.cancelable != false) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.CENTER)
            }
            // Without a config, both flags default to true, matching the Config defaults.
            dialog.setCancelable(config?.cancelable ?: true)
            dialog.setCanceledOnTouchOutside(config?.cancelableTouchOutside ?: true)
            // This runs for every way the dialog closes, including outside touch and back. It
            // fires dismissCallback unless it was already sent and stops the countdown so no ticks
            // arrive afterwards.
            dialog.setOnDismissListener {
                // Calling dismissAllowingStateLoss from inside the dismiss listener re-enters
                // dispatchDismiss. The dismissNotified flag keeps dismissCallback from firing
                // twice on that path.
                dismissAllowingStateLoss()
                notifyDismissOnce()
                timer?.cancel()
                timer = null
            }
        }
        // A default Config has every string empty and every style value at -1. Texts and
        // visibility then follow whatever StringUtils.isNullLiteral decides for empty strings.
        val curConfig = config ?: Config()
        binding?.apply {
            tvTitle.text = curConfig.title
            // The text is assigned unconditionally. Only the visibility depends on
            // StringUtils.isNullLiteral, and the same pattern repeats for every text view and
            // button below.
            tvTitle.visibility = if (!StringUtils.isNullLiteral(curConfig.title)) View.VISIBLE else View.GONE
            tvDesc.text = curConfig.desc
            tvDesc.visibility = if (!StringUtils.isNullLiteral(curConfig.desc)) View.VISIBLE else View.GONE
            tvDescBig.text = curConfig.bigDesc
            tvDescBig.visibility = if (!StringUtils.isNullLiteral(curConfig.bigDesc)) View.VISIBLE else View.GONE
            btnSmall.text = curConfig.smallBtnText
            btnSmall.visibility = if (!StringUtils.isNullLiteral(curConfig.smallBtnText)) View.VISIBLE else View.GONE
            btnTxt.text = curConfig.txtBtnText
            btnTxt.visibility = if (!StringUtils.isNullLiteral(curConfig.txtBtnText)) View.VISIBLE else View.GONE
            btnBig1.text = curConfig.bigBtn1Text
            btnBig1.visibility = if (!StringUtils.isNullLiteral(curConfig.bigBtn1Text)) View.VISIBLE else View.GONE
            btnBig2.text = curConfig.bigBtn2Text
            btnBig2.visibility = if (!StringUtils.isNullLiteral(curConfig.bigBtn2Text)) View.VISIBLE else View.GONE
            leftBtn.text = curConfig.leftBtnText
            leftBtn.visibility = if (!StringUtils.isNullLiteral(curConfig.leftBtnText)) View.VISIBLE else View.GONE
            rightBtn.text = curConfig.rightBtnText
            rightBtn.visibility = if (!StringUtils.isNullLiteral(curConfig.rightBtnText)) View.VISIBLE else View.GONE
            checkboxTxt.text = curConfig.checkBoxText
            // For the checkbox, the whole container row is hidden, not just the label, so the box
            // itself disappears too.
            llCheckboxContainer.visibility =
                if (!StringUtils.isNullLiteral(curConfig.checkBoxText)) View.VISIBLE else View.GONE
            // The countdown starts only for a positive number of seconds. Zero or negative leaves
            // tvCountDown in its layout state.
            if (curConfig.countDownTime > 0) {
                startShowCountDown(curConfig.countDownTime)
            }

            // -1 means keep the layout's color. Because -1 as a ColorInt is opaque white
            // (0xFFFFFFFF), passing white also leaves the layout color unchanged.
            if (curConfig.titleTextColor != -1) {
                tvTitle.setTextColor(curConfig.titleTextColor)
            }
            if (curConfig.descTextColor != -1) {
                tvDesc.setTextColor(curConfig.descTextColor)
            }
            if (curConfig.smallBtnTextColor != -1) {
                btnSmall.setTextColor(curConfig.smallBtnTextColor)
            }
            if (curConfig.bigBtn1TextColor != -1) {
                btnBig1.setTextColor(curConfig.bigBtn1TextColor)
            }
            if (curConfig.bigBtn2TextColor != -1) {
                btnBig2.setTextColor(curConfig.bigBtn2TextColor)
            }
            // A background value of -1 keeps the layout's drawable. Any other value is used as a
            // drawable resource id.
            if (curConfig.leftBtnBgRes != -1) {
                leftBtn.setBackgroundResource(curConfig.leftBtnBgRes)
            }
            if (curConfig.rightBtnBgRes != -1) {
                rightBtn.setBackgroundResource(curConfig.rightBtnBgRes)
            }
            if (curConfig.checkBoxTextColor != -1) {
                checkboxTxt.setTextColor(curConfig.checkBoxTextColor)
            }

            if (curConfig.smallBtnBgRes != -1) {
                btnSmall.setBackgroundResource(curConfig.smallBtnBgRes)
            }
            if (curConfig.bigBtn1BgRes != -1) {
                btnBig1.setBackgroundResource(curConfig.bigBtn1BgRes)
            }
            if (curConfig.bigBtn2BgRes != -1) {
                btnBig2.setBackgroundResource(curConfig.bigBtn2BgRes)
            }

            // The callback runs before the dismiss. The dismiss then cancels the timer and may
            // emit dismissCallback, so the button callback always comes first.
            btnSmall.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.smallBtnClick?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            btnTxt.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.txtBtnClick?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            btnBig1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.bigBtn1Click?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            btnBig2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.bigBtn2Click?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            leftBtn.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.leftBtnClick?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            rightBtn.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.rightBtnClick?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            // This is attached before checkBoxChecked is applied below. If a listener is already
            // set, an initial value of true reports checkChanged(true) once during setup.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                listener?.checkChanged?.invoke(isChecked)
            }
            // Tapping the label flips the box, which goes through the checked-change listener
            // above.
            checkboxTxt.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    checkbox.isChecked = !checkbox.isChecked;
                }
            })
            checkbox.isChecked = curConfig.checkBoxChecked
        }
    }

    private fun startShowCountDown(time: Int) {
        binding?.apply {
            tvCountDown.visibility = View.VISIBLE
            tvCountDown.text = "${time}s"
            // The total duration is time in milliseconds, with one-second steps. For time = 3 the
            // timer runs 3000 ms. The label starts at "3s" from the line above.
            timer = object : CountDownTimer(time * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The timer can still post after the fragment leaves its host. These guards
                    // skip view and listener updates in that case.
                    if (!isAdded) {
                        return
                    }
                    // Integer division floors the value. For example, millisUntilFinished = 2999
                    // gives tick 2 and the label "2s".
                    val tick = (millisUntilFinished / 1000).toInt()
                    tvCountDown.text = "${tick}s"
                    listener?.countDownTick?.invoke(tick, false)
                }

                override fun onFinish() {
                    if (!isAdded) {
                        return
                    }
                    // Completion is reported as (0, true). The label is not rewritten here, so it
                    // keeps the last tick value.
                    listener?.countDownTick?.invoke(0, true)
                }
            }
            timer?.start()
        }
    }

    /**
     * The listener lives only in this field and not in the arguments. A fragment recreated from
     * its arguments starts with no listener until this is called again.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The timer is cancelled before the dismiss so no tick arrives afterwards. Notification runs
     * after the framework dismiss.
     */
    override fun dismiss() {
        timer?.cancel()
        timer = null
        super.dismiss()
        dispatchDismiss()
    }

    override fun dismissAllowingStateLoss() {
        timer?.cancel()
        timer = null
        super.dismissAllowingStateLoss()
        dispatchDismiss()
    }

    /**
     * If either cancel flag is true, notification is left to the dialog's dismiss listener set in
     * initView. If both are false, or config is null, it is sent here. For example, cancelable =
     * false with cancelableTouchOutside = false notifies directly on a button tap.
     */
    private fun dispatchDismiss() {
        if (config?.cancelable == true || config?.cancelableTouchOutside == true) {
            return
        }
        notifyDismissOnce()
    }

    /**
     * Safe to call from several close paths, since only the first call reaches dismissCallback.
     */
    private fun notifyDismissOnce() {
        if (dismissNotified) {
            return
        }
        dismissNotified = true
        listener?.dismissCallback?.invoke()
    }

    /**
     * Stored with putSerializable in newInstance, so every field must stay serializable. Empty
     * strings and -1 act as "not set" defaults throughout initView.
     */
    data class Config(
        var cancelableTouchOutside: Boolean = true,
        var cancelable: Boolean = true,
        var title: String = "",
        var bigDesc: String = "",
        var desc: String = "",
        var smallBtnText: String = "",
        var txtBtnText: String = "",
        var bigBtn1Text: String = "",
        var bigBtn2Text: String = "",
        var leftBtnText: String = "",
        var rightBtnText: String = "",
        var checkBoxText: String = "",
        var checkBoxChecked: Boolean = false,
        var countDownTime: Int = 0,

        @ColorInt
        var titleTextColor: Int = -1,
        @ColorInt
        var descTextColor: Int = -1,
        @ColorInt
        var smallBtnTextColor: Int = -1,
        @ColorInt
        var txtBtnTextColor: Int = -1,//现在无效
        @ColorInt
        var bigBtn1TextColor: Int = -1,
        @ColorInt
        var bigBtn2TextColor: Int = -1,
        @ColorInt
        var btnLeftTextColor: Int = -1,//现在无效
        @ColorInt
        var btnRightTextColor: Int = -1,//现在无效
        @ColorInt
        var checkBoxTextColor: Int = -1,

        @DrawableRes
        var smallBtnBgRes: Int = -1,
        @DrawableRes
        var bigBtn1BgRes: Int = -1,
        @DrawableRes
        var bigBtn2BgRes: Int = -1,
        @DrawableRes
        var leftBtnBgRes: Int = -1,
        @DrawableRes
        var rightBtnBgRes: Int = -1,
    ) : BaseBean()

    /**
     * Every callback is optional and invoked with a null-safe call. countDownTick receives the
     * remaining whole seconds and a flag that is true only from onFinish.
     */
    class Listener(
        var smallBtnClick: (() -> Unit)? = null,
        var txtBtnClick: (() -> Unit)? = null,
        var bigBtn1Click: (() -> Unit)? = null,
        var bigBtn2Click: (() -> Unit)? = null,
        var leftBtnClick: (() -> Unit)? = null,
        var rightBtnClick: (() -> Unit)? = null,
        var checkChanged: ((Boolean) -> Unit)? = null,
        var dismissCallback: (() -> Unit)? = null,
        var countDownTick: ((Int, Boolean) -> Unit)? = null,
    )


    companion object {
        private const val KEY_DIALOG_CONFIG = "key_dialog_config"
        // Use this instead of the constructor so the Config survives in the arguments. Call
        // setListener on the returned instance before showing it.
        fun newInstance(config: Config): UiKitCommonDialogFragment {
            val fragment = UiKitCommonDialogFragment()
            val arg = Bundle()
            arg.putSerializable(KEY_DIALOG_CONFIG, config)
            fragment.arguments = arg
            return fragment
        }
    }
}
