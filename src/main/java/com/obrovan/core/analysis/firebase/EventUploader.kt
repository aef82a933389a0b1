/*
 * Sends each reported event to a server as one JSON document built from the event name, its
 * parameters, user properties, fixed device fields and timestamps. The JSON is wrapped as a
 * multipart form part named "content" and enqueued asynchronously. Both success and failure
 * callbacks are empty, and any Exception thrown while building or enqueuing is swallowed, so no
 * report produces a result or an error for the caller.
 */
package com.obrovan.core.analysis.firebase

import android.os.Build
import com.obrovan.core.analysis.event.Event
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.legacy.ApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import precheck.ReportPrecheck
import event.EventReporter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import service.locator.ServiceLocator
import time.TimeUtils as TimeProvider
import java.util.Locale

class EventUploader : EventReporter {
    /**
     * Device fields are read once, when the uploader is constructed.
     */
    val deviceInfo: Map<String, Any?> = mapOf(
            "mobile_brand_name" to Build.BRAND,
            "mobile_model_name" to Build.MODEL,
            "operating_system_version" to Build.VERSION.RELEASE,
            "operating_system" to Build.VERSION.RELEASE,
            "language" to Locale.getDefault().language
    )

    private val appInfo = mutableMapOf<String, Any?>()
    /**
     * Captured when the uploader is created, so every report from one instance sends the same
     * first-touch time.
     */
    private val firstTouchTimestamp = TimeProvider.currentTimeMillis()

    override fun report(userProperties: Map<String, Any?>?, event: Event?, eventParams: Map<String, Any?>?) {
        // Reports without parameters are dropped before any other work is done.
        if (eventParams == null) return
        try {
            // If this check throws an Exception, the catch below abandons the report with no
            // trace.
            ReportPrecheck.check()
            val dataMap = mutableMapOf<String, Any?>()
            dataMap["event_name"] = event?.name
            dataMap["event_params"] = eventParams
            val userProps = (userProperties ?: emptyMap()).let { props ->
                if (props.containsKey("session_id")) props else props.toMutableMap().also {
                    it["session_id"] = ServiceLocator.sessionId
                }
            }
            dataMap["user_properties"] = userProps
            dataMap["device"] = deviceInfo
            dataMap["app_info"] = appInfo
            dataMap["user_first_touch_timestamp"] = firstTouchTimestamp
            dataMap["upload_sensor_timestamp"] = TimeProvider.currentTimeMillis()
            val postBody = JsonUtil.toJson(dataMap)
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val body = RequestBody.create(mediaType, postBody)
            val part = MultipartBody.Part.createFormData("content", null, body)
            // 上报结果无需处理
            ApiService.getDefaultInstance(BuryingPointApi::class.java).upload(part).enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
            // 上报异常忽略
        }
    }
}
