/*
 * Handles the confirm tap on the kick-out dialog: clears the showing flag, logs the click, then
 * navigates to KickOutGuide.
 */
package com.cydanix.app

import app.log3.LogFacade
import navigation.NavigatorHolder

internal object KickOutConfirm : () -> Unit {
    override fun invoke() {
        AppLifecycle.kickOutShowing = false
        LogFacade.info(AppLifecycle.logTag, "showKickOutDialog :: click confirm")
        NavigatorHolder.navigateInit(KickOutGuide)
    }
}
