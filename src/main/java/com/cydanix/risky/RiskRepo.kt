/*
 * Sends the device token to the server so it can return an identifier called umid, which is cached
 * under "header_umid" for the request interceptor to add as a header. reportDeviceTokenIfNeeded is
 * the entry point. It skips the call while a report is running or during a 20 minute cooldown, and
 * otherwise runs reportDeviceToken on a background executor. The running flag and the last success
 * time live in the companion object, so every RiskRepo instance shares them. The network callback
 * clears the flag and, on success, starts the cooldown.
 */
package com.cydanix.risky

import android.os.SystemClock
import api.device.DeviceTokenApi
import app.apm.ApmSdk
import app.core.AppManager
import app.storage.StorageManager2
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.risky.bean.UmidBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean

class RiskRepo{


    companion object {
        /**
         * Set while a report is in progress. It is cleared on an empty token, in onResponse and in
         * onFailure, so the flag never stays set after a finished call.
         */
        @Volatile
        private var reporting: AtomicBoolean = AtomicBoolean(false)

        /**
         * elapsedRealtime of the last report that returned code 0 and a non-blank umid. Failed
         * reports leave it unchanged, so they do not start a cooldown.
         */
        private var lastReportTime: Long = 0L

        /**
         * source is passed to the API and to tracking as "action". delay is always 0 and is only
         * recorded in the tracking events.
         */
        private fun reportDeviceToken(source: String) {
            val oldUmid = StorageManager2.defaultCache.getString("header_umid") ?: ""
            val delay = 0L
            ApmSdk.tracker.track("/secure/session/schedule_upload") {
                put("delay", delay.toString())
                put("umid", oldUmid)
            }
            // Marked before the empty-token check; an empty token clears the flag again before
            // returning so later calls can retry.
            reporting.compareAndSet(false, true)

            // The token comes from the "upload" entry of AppManager.device. If it is missing or
            // empty, no request is sent.
            val deviceToken = AppManager.device["upload"] ?: ""
            if (deviceToken.isEmpty()) {
                reporting.compareAndSet(true, false)
                return
            }

            val api = ApiService.getDefaultInstance(DeviceTokenApi::class.java)
            api.getDeviceToken(deviceToken, source)
                .enqueue(object : Callback<ResponseBaseBean<UmidBean>> {
                    override fun onResponse(
                        call: Call<ResponseBaseBean<UmidBean>>,
                        response: Response<ResponseBaseBean<UmidBean>>
                    ) {
                        // The flag is cleared before the body is checked, so an error response
                        // also allows the next attempt.
                        reporting.compareAndSet(true, false)
                        val umid =
                            response.body()?.data?.umid
                        if (response.isSuccessful()) {
                            val success = response.body()?.code == 0
                            // The umid is cached only when the HTTP status is successful, the body
                            // code is 0 and the umid is not blank. Otherwise the old cached value
                            // stays.
                            if (success && !umid.isNullOrBlank()) {
                                // save umid
                                lastReportTime = SystemClock.elapsedRealtime()
                                StorageManager2.defaultCache.putString("header_umid", umid)
                            }
                        }
                        ApmSdk.tracker.track("/secure/session/upload") {
                            put("success", "true")
                            put("code", response.code().toString())
                            put("token", deviceToken)
                            put("action", source)
                            put("umid", umid ?: "")
                            put("delay", delay.toString())
                        }
                    }

                    override fun onFailure(
                        call: Call<ResponseBaseBean<UmidBean>>,
                        t: Throwable
                    ) {
                        reporting.compareAndSet(true, false)
                        // The failure event reports the umid read before the call, because no
                        // response supplied a new one.
                        ApmSdk.tracker.track("/secure/session/upload") {
                            put("success", "false")
                            put("code", "-1")
                            put("reason", "exp:" + (t.message ?: ""))
                            put("token", deviceToken)
                            put("delay", delay.toString())
                            put("action", source)
                            put("umid", oldUmid)
                        }

                    }
                })
        }

        /**
         * Clears the cooldown so the next reportDeviceTokenIfNeeded call is checked only against
         * elapsedRealtime itself.
         */
        fun resetLastReportTime() {
            lastReportTime = 0L
        }
    }

    /**
     * The check and the work are split: this method only reads the flag, and reportDeviceToken
     * sets it later on the executor thread.
     */
    fun reportDeviceTokenIfNeeded(action: String) {
        if (reporting.get()) {
            return
        }

        val now: Long = SystemClock.elapsedRealtime()

        // The limit is 20 * 60 * 1000 = 1,200,000 ms. For example, with the last success at
        // 5,000,000 ms and now at 5,900,000 ms, the gap of 900,000 ms is below the limit and the
        // call returns.
        if (((now - lastReportTime)) < 20 * 60 * 1000) {
            return  // still cooling down
        }

        AsyncExecutor.submitSafely {
            reportDeviceToken(action)
        }
    }
}
