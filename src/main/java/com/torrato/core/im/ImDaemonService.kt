/*
 * An Android Service holding an Observer for NIM StatusCode updates. Each bind returns a new bare
 * Binder, which exposes no methods of its own.
 */
package com.torrato.core.im

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode

/**
 * IM 状态监听服务
 */
class ImDaemonService: Service() {
    private val tag = ImDaemonService::class.java.simpleName
    private val statusObserver = Observer<StatusCode> { status ->
        TODO("Notify IM Status")
    }

    override fun onBind(intent: Intent?): IBinder {
        return Binder()
    }
}
