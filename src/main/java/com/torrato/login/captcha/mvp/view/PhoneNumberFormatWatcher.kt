/*
 * Keeps the phone field spaced at the positions PhoneSpaceRule gives and reports each change to
 * PhoneLoginFragment. onTextChanged rebuilds the text, and when the result differs it writes the
 * text back and moves the cursor. afterTextChanged then shows or hides the clear icon, passes the
 * digits to apiPostCaptcha and has checkState judge the formatted text.
 */
package com.torrato.login.captcha.mvp.view

import app.module.login.captcha.format.PhoneSpaceRule
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

class PhoneNumberFormatWatcher(
    private val text: EditText?,
    private val view: ImageView?,
    private val fragment: PhoneLoginFragment,
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            if (s.isEmpty()) return
            val sb = StringBuilder()
            for (i in 0 until s.length) {
                // Drops spaces except at the two rule positions. Whenever the built text reaches
                // either rule length without a space there, a space is inserted before its last
                // character.
                if (i != PhoneSpaceRule.firstSpaceIndex() && i != PhoneSpaceRule.secondSpaceIndex() && s[i] == ' ') {
                    continue
                } else {
                    sb.append(s[i])
                    if (sb.length == PhoneSpaceRule.firstSpaceLength() || sb.length == PhoneSpaceRule.secondSpaceLength()) {
                        val c = sb[sb.length - 1]
                        if (c != ' ') {
                            sb.insert(sb.length - 1, ' ')
                        }
                    }
                }
            }
            // setText re-triggers this watcher, but the second pass produces the same text and
            // stops here. The cursor starts one past the edit: it skips forward over a new space
            // on insertion, moves back over it on deletion, and steps back one on a plain
            // one-character delete. setSelection can throw when the index passes the end of the
            // text, and that exception is caught.
            if (sb.toString() != s.toString()) {
                var index = start + 1
                if (start < sb.length && sb[start] == ' ') {
                    if (before == 0) {
                        index++
                    } else {
                        index--
                    }
                } else {
                    if (before == 1) {
                        index--
                    }
                }
                text?.setText(sb.toString())
                try {
                    text?.setSelection(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = View.GONE
        }
        fragment.apiPostCaptcha(s.toString().replace(" ",""))
        fragment.checkState()
    }
}
