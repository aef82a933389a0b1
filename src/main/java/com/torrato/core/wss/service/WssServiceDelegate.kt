/*
 * Contract the service forwards to: create, destroy, and handle an intent that may be null.
 */
package com.torrato.core.wss.service

import android.content.Intent

interface WssServiceDelegate {

    fun onCreate()

    fun onDestroy()

    fun handleIntent(intent: Intent?)
}
