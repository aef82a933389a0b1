/*
 * Cancels an animator only when it is non-null and currently running.
 */
package text.utils

import android.animation.Animator

object AnimatorUtils {
    fun cancelIfRunning(animator: Animator?) {
        if (animator?.isRunning == true) {
            animator.cancel()
        }
    }
}
