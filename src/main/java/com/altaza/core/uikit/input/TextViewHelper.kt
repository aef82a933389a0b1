/*
 * Sets a TextView's text in a later posted task and, for an EditText, moves the cursor to the end
 * of the new text.
 */
package com.altaza.core.uikit.input

import android.widget.EditText
import android.widget.TextView

/**
 * TextView帮助类
 */

object TextViewHelper {

    @JvmStatic
    fun setTextSafely(textView: TextView?, newText: CharSequence?) {
        if (textView == null) return
        textView.post {
            setTextAndCursorEnd(textView, newText)
        }
    }

    private fun setTextAndCursorEnd(textView: TextView, newText: CharSequence?) {
        textView.text = newText
        // Null text gives length 0, which puts the cursor at the start.
        val length = newText?.length ?: 0
        if (textView is EditText) {
            textView.setSelection(length, length)
        }
    }
}
