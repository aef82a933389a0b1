/*
 * Configures the kick-out dialog so back presses and outside taps cannot dismiss it. It shows a
 * title, a message and an OK button wired to KickOutConfirm, and clears
 * AppLifecycle.kickOutShowing whenever it is dismissed.
 */
package com.cydanix.app

import com.torrato.core.uikit.component.DialogBuilder
import com.torrato.language_api.R

internal object KickOutDialogSetup : (DialogBuilder) -> Unit {
    override fun invoke(dialogBuilder: DialogBuilder) {
        dialogBuilder.configureDialog()
    }

    private fun DialogBuilder.configureDialog() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val lifecycle = AppLifecycle
        setTitle(lifecycle.appContext.getString(R.string.cydanix_force_logout_title))
        setMessage(lifecycle.appContext.getString(R.string.cydanix_force_logout_message))
        positiveButton(lifecycle.appContext.getString(R.string.cydanix_ok), KickOutConfirm)
        setOnDismissListener { lifecycle.kickOutShowing = false }
    }
}
