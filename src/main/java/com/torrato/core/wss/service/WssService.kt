/*
 * Android service that forwards its lifecycle callbacks to a delegate chosen once, when the
 * service object is built. onCreate and onDestroy pass straight through. onBind, onRebind and
 * onStartCommand each hand their intent to handleIntent, so an action can arrive either by binding
 * or by starting the service.
 */
package com.torrato.core.wss.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.torrato.core.wss.service.single.SingleWssServiceDelegate

import app.wss.WssClient
import app.wss.WssLogger

class WssService : Service() {

    /**
     * The flag is read only at construction, so changing enableCoroutine later affects only a new
     * service instance.
     */
    private val delegate: WssServiceDelegate = if (WssClient.config.enableCoroutine) {
        SingleWssServiceDelegate()
    } else {
        DefaultDelegateImpl()
    }

    override fun onBind(intent: Intent): IBinder? {
        WssLogger.logger.d("WssModule", "onBind")
        delegate.handleIntent(intent)
        // No binder is returned, so binding only delivers the intent and gives clients no
        // interface.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        delegate.onCreate()
        WssLogger.logger.d("WssModule", "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        WssLogger.logger.d("WssModule", "onDestroy")
        delegate.onDestroy()
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        WssLogger.logger.d("WssModule", "onRebind")
        delegate.handleIntent(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val start = super.onStartCommand(intent, flags, startId)
        WssLogger.logger.d("WssModule", "onStartCommand")
        delegate.handleIntent(intent)
        return start
    }
}
