package values

import event2.BasePreferences

/**
 * Posted by `LoginFlags.resetLoginState` once the login-in-progress flag is cleared.
 */
class LoginStateResetEvent : BasePreferences()
