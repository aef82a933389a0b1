package app.loginstate

import event2.EventBus
import values.LoginStateResetEvent

/**
 * Plain in-memory flags with no synchronization. They start false on every process start.
 */
object LoginFlags {
    private var loginInProgress = false
    private var notifyPending = false

    // Clears the in-progress flag and lets listeners know the login state was reset.
    fun resetLoginState() {
        // The flag is cleared before posting, so listeners see it already reset.
        loginInProgress = false
        EventBus.post(LoginStateResetEvent())
    }

    fun clearNotifyPending() {
        notifyPending = false
    }

    fun markLoginInProgress() {
        loginInProgress = true
    }

    fun markNotifyPending() {
        notifyPending = true
    }
}
