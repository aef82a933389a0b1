/*
 * Shadows Toast so that show() is skipped while RuntimeEnvironment has no application and
 * otherwise defers to ShadowToast.
 */
package backend

import android.widget.Toast
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/**
 * For tests (robolectric.properties): a toast that an earlier test's late network callback shows while Robolectric
 * sets up the next test, before its application exists, is dropped; Robolectric's own shadow throws there.
 */
@Implements(Toast::class)
class SetUpSafeShadowToast : ShadowToast() {
    @Implementation
    override fun show() {
        if (RuntimeEnvironment.getApplication() != null) super.show()
    }
}
