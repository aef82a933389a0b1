/*
 * Edits the custom report text and limits it to 200 characters. It keeps a draft in
 * MeowReportCustomDialogFragment's shared field. On pause the text is saved unless sending is
 * enabled; on resume the keyboard opens and any saved draft is restored. Once sending becomes
 * enabled, the draft is cleared.
 */
package com.altaza.msg.report

import android.os.Bundle
import android.text.Editable
import android.view.View
import app.util3.ToastUtils
import com.altaza.core.uikit.input.MeowMsgInputFragment
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.emoji.view.UiKitEmojiconGifEditText
import com.torrato.language_api.R
import text.utils.EditTextUtils

class MeowReportInputFragment : MeowMsgInputFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputViewModel.sendEnabled.observe(viewLifecycleOwner) {
            if (it) {
                MeowReportCustomDialogFragment.setTmpString(null)
            }
        }

        val padding = 12.toPx()
        // Vertical padding is half the horizontal one; for example, 36 px horizontally gives 18 px
        // vertically.
        val vPadding = padding shr 1
        view.setPadding(padding, vPadding, padding, vPadding)
    }

    override fun onResume() {
        super.onResume()
        (meowInputEditText as UiKitEmojiconGifEditText).apply {
            QMUIKeyboardHelper.showKeyboard(this, false)
            MeowReportCustomDialogFragment.getTmpString()?.let {
                setText(it)
                // Moves the cursor to the end of the restored text.
                EditTextUtils.setSafeSelection(this, it.length)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        QMUIKeyboardHelper.hideKeyboard(meowInputEditText)
        // Keep the unsent text so it can be restored on the next resume
        if (mInputViewModel.sendEnabled.value != true) {
            // A null text is saved as an empty string rather than null.
            MeowReportCustomDialogFragment.setTmpString(meowInputEditText.text?.toString() ?: "")
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        val before = editable?.toString()?.length ?: 0
        // The check counts characters, and the toast appears at most once every ten seconds.
        if (before > maxWordsCount
            && System.currentTimeMillis() - showTime > 10 * 1000
        ) {
            showTime = System.currentTimeMillis()
            ToastUtils.showToastRes(R.string.input_toast_beyond_words_limit)
        }
    }

    override val maxWordsCount: Int
        get() = 200
}
