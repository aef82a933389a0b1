/*
 * Hides the soft keyboard through InputMethodManager, using the window token of the given field
 * or, when no field is passed, the activity's decor view. Two variants also drop focus from the
 * field, and one of them clears its text first.
 */
package com.torrato.base.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    @JvmStatic
    fun hideSoftInputAndClear(act: Activity?, editText: EditText?) {
        try {
            act?.run {
                // Any exception, including one from a missing decor view, is swallowed, so the
                // call then does nothing.
                val v: View = editText ?: window.peekDecorView()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                editText?.run {
                    setText("")
                    clearFocus()
                }
            }
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun hideSoftInput(view: View?) {
        // A null view, or a context that yields no InputMethodManager, is a no-op.
        if (view == null) return
        val context = view.context
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInputAndUnfocus(act: Activity?, editText: EditText?) {
        try {
            act?.run {
                val v: View = editText ?: window.peekDecorView()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                editText?.run {
                    clearFocus()
                }
            }
        } catch (e: Exception) {
        }
    }
}
