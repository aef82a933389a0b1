/*
 * Sends the report in the background: reportLoveMsg hands uploadFeedback to AsyncExecutor.
 * uploadFeedback converts the route's EXTRAS_COMMON params, sets feedback_status to 1 and posts
 * them as a JSON multipart part named feedback_json. A toast appears on the main thread only when
 * the HTTP call succeeds and the body code is 0.
 */
package com.altaza.msg.report

import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.legacy.ApiService
import com.torrato.language_api.R
import com.cydanix.msg.msg_common.bean.PetMsgRouteParams
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.router.route.Route2
import app.util3.ToastUtils

object MeowPetReportModule {

    /**
     * 在后台提交反馈，成功后提示
     */
    fun reportLoveMsg(route: Route2) {
        AsyncExecutor.submitSafely {
            uploadFeedback(route)
        }
    }

    private fun uploadFeedback(route: Route2) {
        // A missing parameter, or one of another type, leaves pageParams null, so the status
        // assignment is skipped.
        val pageParams = (route.getParameter("EXTRAS_COMMON") as? PetMsgRouteParams)?.convert()
        pageParams?.feedback_status = 1
        val formData = MultipartBody.Part.createFormData(
            "feedback_json",
            null,
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(pageParams))
        )

        // execute() blocks until the response, which is why this runs off the main thread; any
        // exception ends the upload silently, with no toast.
        try {
            val execute =
                ApiService.getDefaultInstance(AiFeedbackApi::class.java).postFeedback(formData).execute()
            if (execute.isSuccessful) {
                if (execute.body()?.code == 0) {
                    AsyncExecutor.postOnMain {
                        ToastUtils.showToastRes(R.string.ai_feedback_toast)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
