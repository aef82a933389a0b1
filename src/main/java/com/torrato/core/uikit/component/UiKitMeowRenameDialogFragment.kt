/*
 * Provides a rename dialog that slides in from the bottom; subclasses configure it with title,
 * button and hint string resources, a character limit and a submit handler. onCreateView inflates
 * the binding, and onViewCreated styles the views, lifts the panel above the keyboard and wires
 * the close, submit and text-change listeners. Every text change goes through doAfterTextChanged,
 * which enforces maxCount. The keyboard is shown on every resume and hidden on every pause, and
 * Router.inject runs in onCreate before any view exists.
 */
package com.torrato.core.uikit.component

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.annotation.StringRes
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.core.uikit.databinding.MeowDialogChangeNameBinding
import com.torrato.language_api.R as LanguageR
import text.utils.EditTextUtils
import locale.LocaleUtils
import app.router.Router
import app.storage.StorageManager2
import app.util3.TextLimiter
import app.runtime.applyStyle
import app.ui.text.WatcherAdapter as TextWatcherAdapter

abstract class UiKitMeowRenameDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateView; onPause, onResume and the listeners all read it, so none of them
     * may run before the view is created.
     */
    lateinit var mBinding: MeowDialogChangeNameBinding
    abstract val titleRes: Int
    abstract val btnTextRes: Int
    abstract val contentHintRes: Int
    @StringRes
    open val contentEmptyHint: Int = LanguageR.string.member_nickname_cant_empty

    /**
     * Zero or a negative value turns off truncation in doAfterTextChanged, but the value is still
     * printed in the length description.
     */
    abstract val maxCount: Int

    override fun getWindowAnim(): Int = R.style.uikit_dialog_anim_bottom
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = MeowDialogChangeNameBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Acts only past the limit: with maxCount 10 and 11 characters typed, the text is cut at the
     * index TextLimiter.measureLength returns. setText fires the text watcher again, so this
     * method then runs once more on the cut text.
     */
    open fun doAfterTextChanged(editText: EditText, text: String?) {
        val currentLen = text.orEmpty().length
        if (maxCount > 0 && currentLen > maxCount) {
            val changeTo = TextLimiter.measureLength(text, maxCount)
            val truncated = text.orEmpty().substring(0, changeTo)
            editText.setText(truncated)
            // setText resets the caret, so it is moved back to the end of the cut text.
            EditTextUtils.setSafeSelection(editText, truncated.length)
        }
    }

    abstract fun onSubmitBtnClicked(content: String)

    override fun onPause() {
        super.onPause()
        QMUIKeyboardHelper.hideKeyboard(mBinding.etInput)
    }

    override fun onResume() {
        super.onResume()
        QMUIKeyboardHelper.showKeyboard(mBinding.etInput, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resize mode shrinks the dialog window when the keyboard opens, instead of panning it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mBinding.let { mBinding ->

            mBinding.clContainer.setBackgroundResource(R.drawable.meow_common_dialog_all_r16)

            // 给页面设置一个差不多点击键盘的高度
            mBinding.root.run {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                val cacheHeight = StorageManager2.defaultCache.getInt("key_board_height")
                // Uses the cached keyboard height as the bottom margin; a cached value below
                // 80.toPx(), such as 0, is replaced by 80.toPx() * 4.
                lp.bottomMargin = if (cacheHeight < 80.toPx()) {
                    80.toPx() * 4
                } else cacheHeight
                layoutParams = lp
            }

            // Clicks that reach the root outside any clickable child close the dialog;
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
            // fragment's state has been saved.
            mBinding.root.setOnClickListener { dismissAllowingStateLoss() }

            // 标题
            applyStyle(mBinding.tvTitle, LocaleUtils.getString(titleRes))

            // 输入长度描述
            val lengthDesc = String.format(LocaleUtils.getString(LanguageR.string.profile_max_characters_limit_desc), maxCount)
            mBinding.tvDesc.text = lengthDesc

            // 按钮
            applyStyle(mBinding.tvBtn, LocaleUtils.getString(btnTextRes))
            // The raw input goes to the subclass untrimmed and possibly empty, so any emptiness
            // check is left to onSubmitBtnClicked.
            mBinding.clBtn.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val content = mBinding.etInput.text.toString()
                    onSubmitBtnClicked(content)
                }
            })
            mBinding.ivClose.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })

            mBinding.etInput.setBackgroundResource(R.drawable.meow_sffdd99_cfff_r12)
            mBinding.etInput.setHint(LocaleUtils.getString(contentHintRes))

            mBinding.etInput.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    // The qualified reference reads the fragment's property, which is the same
                    // binding the enclosing let received.
                    doAfterTextChanged(this@UiKitMeowRenameDialogFragment.mBinding.etInput, s?.toString())
                }
            })
        }
    }
}
