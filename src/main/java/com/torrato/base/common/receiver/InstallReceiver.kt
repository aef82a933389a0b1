/*
 * Receives broadcasts and only logs the delivered intent; it does no other work with the context
 * or intent.
 */
package com.torrato.base.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logger.LogHolder

/**安装apk的广播*/
class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LogHolder.logger.i("InstallReceiver", "onReceive :: intent = $intent")
    }
}
