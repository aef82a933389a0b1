/*
 * Logs each intent delivered to this broadcast receiver, including a null one, and takes no other
 * action.
 */
package com.obrovan.base.util.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logger.LoggerProvider.commonLogger

class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        commonLogger.i("InstallReceiver", "onReceive :: intent = $intent")
    }
}
