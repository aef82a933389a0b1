/*
 * Holds one shared account configuration and signs out of Google and Facebook login together.
 */
package settings

import android.content.Context
import app.login.google.GoogleSignInManager
import com.telvimex.feature.login.facebook.FaceBookLoginService

object AccountManager2 {

    private var config = AccountConfig()

    fun configure(context: Context, init: AccountConfig.() -> Unit) {
        config.apply(init)
    }

    fun logout() {
        GoogleSignInManager.signOut()
        FaceBookLoginService.logout()
    }

    class AccountConfig {
        private var content = ""

        fun setContent(value: String) {
            content = value
            // Setting content also pushes the same value into GoogleSignInManager's config as its
            // client ID.
            GoogleSignInManager.config.clientId = value
        }
    }

}
