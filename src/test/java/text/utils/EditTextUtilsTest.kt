/*
 * Checks that setSafeSelection moves the cursor only to positions within 0..length, and does
 * nothing for positions outside that range or for a null view.
 */
package text.utils

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rename dialogs move the cursor with setSafeSelection after cutting the text. */
@RunWith(RobolectricTestRunner::class)
class EditTextUtilsTest {
    @Test
    fun selectionOutsideTheTextIsIgnored() {
        val view = EditText(RuntimeEnvironment.getApplication()).apply { setText("hello") }
        EditTextUtils.setSafeSelection(view, 5)
        assertEquals(5, view.selectionStart)
        // For "hello" (length 5), 6 and -1 fall outside, so the cursor stays at 5. The null view
        // must simply not throw.
        EditTextUtils.setSafeSelection(view, 6)
        EditTextUtils.setSafeSelection(view, -1)
        assertEquals(5, view.selectionStart)
        EditTextUtils.setSafeSelection(null, 2)
    }
}
