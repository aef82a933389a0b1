/*
 * Hides the soft keyboard and can also clear or unfocus an EditText.
 */
package app.util.text

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {
    fun hideKeyboardAndClear(activity: Activity?, editText: EditText?) {
        activity?.let {
            try {
                // peekDecorView may return null. If editText is also null, the resulting exception
                // lands in the empty catch and nothing happens.
                val focusedView = activity.window.peekDecorView()
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The EditText's window token is preferred and the decor view's is the fallback.
                // Flags 0 hide the keyboard without any extra conditions.
                inputManager.hideSoftInputFromWindow((editText ?: focusedView).windowToken, 0)
                // The text is cleared only after the keyboard is asked to hide.
                editText?.setText("")
                editText?.clearFocus()
            } catch (e: Exception) {
            }
        }
    }

    fun hideKeyboard(view: View?) {
        // A null view yields a null manager, which makes the call a no-op.
        val imm=view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun hideKeyboardAndUnfocus(activity: Activity?, editText: EditText?) {
        activity?.let {
            try {
                val focusedView = activity.window.peekDecorView()
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow((editText ?: focusedView).windowToken, 0)
                editText?.clearFocus()
            } catch (e: Exception) {

            }
        }
    }

}
