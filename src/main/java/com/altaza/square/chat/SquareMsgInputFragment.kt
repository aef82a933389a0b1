/*
 * Chat input bar for the square that opens and closes the soft keyboard and reports each change to
 * the Cocos runtime through the bridge method androidOpenPlazaChat. If isShowInput is set before
 * the view is created, onViewCreated opens the input after a 100 ms delay on a main-thread
 * handler. onPause always closes it, and onDestroyView cancels any pending open. Typed text is
 * stripped of line separators and checked against maxWordsCount, with a throttled toast.
 */
package com.altaza.square.chat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewmodel.CreationExtras
import com.altaza.cocos.CocosRuntime
import com.altaza.core.uikit.input.MeowMsgInputFragment
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.altaza.square.chat.bean.CocosInteractBean
import com.torrato.language_api.R
import app.util3.ToastUtils

class SquareMsgInputFragment : MeowMsgInputFragment() {

    var isShowInput: Boolean = false
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        // Drops a pending delayed showInputLayout so it cannot run against a destroyed view.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        hideInputLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isShowInput) {
            mHandler.postDelayed({
                showInputLayout()
            }, 100)
        }
    }

    private fun showInputLayout() {
        QMUIKeyboardHelper.showKeyboard(meowInputEditText as EditText, false)
        CocosRuntime.STATE.bridge.callCocosMethod(
            "androidOpenPlazaChat",
            CocosInteractBean().apply {
                // isOpen is 0 when the input opens and 1 when it closes; type is 1 in both calls.
                type = 1
                isOpen = 0
            }
        )
    }

    private fun hideInputLayout() {
        QMUIKeyboardHelper.hideKeyboard(meowInputEditText)
        CocosRuntime.STATE.bridge.callCocosMethod(
            "androidOpenPlazaChat",
            CocosInteractBean().apply {
                type = 1
                isOpen = 1
            }
        )
    }

    override val maxWordsCount: Int
        get() = 50

    override fun getDefaultViewModelCreationExtras(): CreationExtras = super.getDefaultViewModelCreationExtras()

    companion object {
        const val TAG: String = "SquareMsgInputFragment"
    }

    override fun afterTextChanged(s: Editable?) {
        var text = s?.toString() ?: ""
        val lineSeparator = System.lineSeparator()
        val textLengthIsChange: Boolean
        if (text.contains(lineSeparator)) {
            textLengthIsChange = true
            text = text.replace(lineSeparator, "")
        } else {
            textLengthIsChange = false
        }
        // The toast fires only when the text is longer than 50 characters and at least 10 s have
        // passed since showTime. For example, typing a 51st and a 52nd character within a few
        // seconds shows it once.
        if (text.length > maxWordsCount && System.currentTimeMillis() - showTime > 10 * 1000) {
            showTime = System.currentTimeMillis()
            ToastUtils.showToastRes(R.string.input_toast_beyond_words_limit)
        }
        // Text is written back only when a separator was removed, so any later pass over the
        // cleaned text finds no separator and leaves it alone.
        if (textLengthIsChange) {
            invokeSafeSetText(text)
        }
    }
}
