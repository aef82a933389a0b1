/*
 * Reads the user id and an optional stored host, then hands them with fixed release settings to
 * one ApmSdk.initWithConfig call whose builder block sets upload and collection options. Nothing
 * is kept here after the call.
 */
package com.cydanix.app.service

import android.content.Context
import com.cydanix.MainActivity
import app.apm.ApmSdk
import app.log3.LogFacade
import app.session.SessionManager
import app.storage.StorageManager2
import app.util3.ChannelManager

/**
 * Initializes the APM SDK.
 */
object ApmInitializer {

    private val TAG = ApmInitializer::class.java.simpleName

    fun initialize(context: Context) {
        LogFacade.info(TAG, "init ::")

        // A null uid is sent as an empty userId rather than skipping setup.
        val memberId = SessionManager.uid
        // A stored pre_host_apm value (a base URL ending in '/') overrides the token server's host,
        // as pre_host_mi does the API's.
        val host = StorageManager2.defaultCache.getString("pre_host_apm")?.takeIf { it.isNotBlank() }
            ?: "https://api.service.example/"
        ApmSdk.initWithConfig(context) {
            debug = false
            // A missing channel is likewise sent as an empty string.
            channel = ChannelManager.channel ?: ""
            codeTag = "torrato-3.2.306"
            abi = "googlePlay"
            userId = memberId ?: ""
            uploader {
                tokenServerUrl = "${host}v1/ayun/sts"
                initialDelay = 3_000L
                interval = 30_000L
            }
            collect {
                // startup
                startupConfig {
                    launchActivity = MainActivity::class.java.name
                    mainActivity = MainActivity::class.java.name
                }

                // okhttp config
                okHttpConfig {
                    enableUpload = false
                    useIncludeRule = true
                    // The same host value feeds both the token URL and this include list, so a
                    // stored override changes both.
                    includes = listOf(host)
                }

                // block config
                blockConfig {
                    minBlockMills = 5_000L
                }

                functionConfig {
                    minBlockMills = 100L
                }

                dbConfig {
                    minTime = 20L
                    tables = listOf("msg", "conversation", "member", "sync_result")
                }
            }
        }
    }
}
