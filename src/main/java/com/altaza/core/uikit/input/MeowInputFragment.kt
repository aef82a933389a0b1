/*
 * A message-input fragment that takes keyboard height from an activity-scoped view model and
 * shares text and send state with its parent fragment's view model. Subclasses must assign
 * meowInputEditText and meowInputBtnSend before onViewCreated, because the listeners and observers
 * are attached there. Each edit passes through afterTextChanged, which may trim the text and write
 * it back through invokeSafeSetText. A send click posts the text, and a later true sendEnabled
 * clears the field. On pause the draft is posted as a text update, and the first update observed
 * after the view is created restores it.
 */
package com.altaza.core.uikit.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.altaza.core.uikit.util.MeowUiViewModel
import com.altaza.core.uikit.util.NavigationBarUtil
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.core.uikit.emoji.view.UiKitEmojiconGifEditText
import com.torrato.language_api.R as languageR
import com.cydanix.feature.config.bean.MeowTechConfig
import words.SensitiveWords
import com.cydanix.DensityUtil
import app.util3.ToastUtils
import locale.LocaleUtils

open class MeowInputFragment : Fragment() {

    /**
     * Scoped to the host activity, so every fragment in that activity reads the same keyboard
     * height stream.
     */
    val mKeyboardViewModel: MeowUiViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * Scoped to the parent fragment; requireParentFragment throws if this fragment is not nested
     * in another fragment.
     */
    open val mInputViewModel: MeowInputViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Both views are lateinit and must be set by a subclass, usually in onCreateView.
     */
    lateinit var meowInputEditText: TextView
    lateinit var meowInputBtnSend: ImageView

    private val minKeyboardHeight = DensityUtil.dp(100)
    private val defaultBottomMargin = DensityUtil.dp(16)

    private var updateTextRunnable: Runnable? = null

    open fun onKeyboardHeightChanged(pair: Pair<Boolean, Int>) {
        val hasNavigationBar = NavigationBarUtil.hasNavigationBar(context)
        LOG.d(
            "MessageInput",
            "onKeyboardHeightChanged: $pair, hasNavigationBar: $hasNavigationBar, navigationBarHeight: $mNavigationBarHeight"
        )
        meowInputEditText.layoutParams.let {
            // The cast requires the parent layout to give MarginLayoutParams, otherwise it throws.
            it as ViewGroup.MarginLayoutParams
            // The margin lifts the field above the keyboard: a keyboard of 800 px with a 120 px
            // navigation bar gives 920 px.
            it.bottomMargin =
                pair.second + if (hasNavigationBar) mNavigationBarHeight else 0
        }
        meowInputEditText.requestLayout()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard, then saves the current draft so a later onViewCreated can restore
        // it.
        QMUIKeyboardHelper.hideKeyboard(meowInputEditText)
        mInputViewModel.postTextUpdate(meowInputEditText.text?.toString() ?: "")
    }

    /**
     * Open so that subclasses can change the length cap applied in afterTextChanged.
     */
    open val maxWordsCount = MAX_TEXT_LENGTH

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With ADJUST_RESIZE the window resizes when the keyboard opens instead of being panned.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        meowInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // The edit start time is recorded only when the view is the emoji edit text; other
                // TextViews skip it.
                val editText = meowInputEditText as? UiKitEmojiconGifEditText
                editText?.startEditTime = System.currentTimeMillis()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@MeowInputFragment.afterTextChanged(s)
            }
        })
        meowInputBtnSend.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val text = meowInputEditText.text?.toString()
                // Empty text shows a toast and posts nothing.
                if (text.isNullOrEmpty()) {
                    ToastUtils.showToastText(LocaleUtils.getString(languageR.string.friendlive_content_cant_empty))
                    return
                }
                mInputViewModel.postInputText(text)
            }
        })

        mKeyboardViewModel.result.observe(viewLifecycleOwner, this::onKeyboardHeightChanged)
        // Only true is acted on: the field is cleared and the button is enabled again, while false
        // is ignored.
        mInputViewModel.sendEnabled.observe(viewLifecycleOwner){
            if (it) {
                invokeSafeSetText("")
                meowInputBtnSend.isEnabled = true
            }
        }

        // This flag is local to one view creation, so only the first value delivered is applied,
        // including the value LiveData replays on observe. Later updates, such as the one posted
        // in onPause, do not overwrite what the user types.
        var hasSet = false
        mInputViewModel.textUpdateLive.observe(viewLifecycleOwner){
            if (!hasSet) {
                invokeSafeSetText(it)
                hasSet = true
            }
        }
    }

    // Drops a trailing "[...]" code listed in NEW_DATA and caps the text at maxWordsCount
    open fun afterTextChanged(s: Editable?) {
        var string = s.toString()
        var needUpdate = false
        if (string.endsWith("]") && string.contains("[")) {
            // The search uses the first "[", so the whole tail must match. For "hi[abc]" the tail
            // "[abc]" is checked, and if NEW_DATA contains it the text becomes "hi".
            string.indexOf("[").let {
                if (it < string.lastIndex) {
                    val words = string.substring(it)
                    if (SensitiveWords.NEW_DATA.contains(words)) {
                        string = string.substring(0, it)
                        needUpdate = true
                        ToastUtils.showToastRes(languageR.string.input_toast_beyond_words_limit)
                    }
                }
            }
        }
        // For example, 520 characters are cut to the first 500 when the default cap is used.
        if (string.length > maxWordsCount) {
            string = string.substring(0, maxWordsCount)
            needUpdate = true
        }
        // The text is written back only when it changed, so the nested afterTextChanged call
        // caused by the write sees valid text and stops.
        if (needUpdate) {
            invokeSafeSetText(string)
        }
    }

    /**
     * When enabled, the text is set later through post with the cursor at the end; otherwise
     * setText runs at once.
     */
    fun invokeSafeSetText(newText: CharSequence?) {
        if (isEnableSafeSet) {
            TextViewHelper.setTextSafely(meowInputEditText, newText)
        } else {
            meowInputEditText.setText(newText)
        }
    }

    /**
     * Computed on first use, which is the first keyboard height change, and then kept.
     */
    private val mNavigationBarHeight by lazy {
        NavigationBarUtil.getNavigationBarHeight(context)
    }

    var showTime = 0L
    /**
     * The config flag is read once, when the fragment is constructed.
     */
    private val isEnableSafeSet = MeowTechConfig.isSafeSetTextEnabled

    companion object {

        const val MAX_TEXT_LENGTH = 500
    }
}
