/*
 * Moves the cursor only when the view exists and the index is in range.
 */
package text.utils

import android.widget.EditText

object EditTextUtils {
    fun setSafeSelection(view: EditText?, index: Int) {
        view?.let {
            // The range includes the text length, so the cursor may sit after the last character;
            // any other index is ignored.
            if (index in 0..it.text.length) {
                it.setSelection(index)
            }
        }
    }
}
