/*
 * Sends report requests through ReportApi and publishes their outcomes as LiveData for the UI to
 * observe. submitReport sends the reported ids, reason, detail, contact, four extra fields, wishId
 * and image parts in one call, and its result lands in reportResult. requestTargetInfo loads
 * report categories for a target into targetResult. Both calls are enqueued, so results arrive
 * asynchronously.
 */
package com.cydanix.feature.report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrato.base.network.legacy.ApiService
import retrofit2.http.Part
import app.net.Resource2
import app.net.asCallbackWithHandlers
import app.net.asLiveDataCallback
import com.torrato.core.common.api.ApiResult
import okhttp3.MultipartBody
import report.api.ReportApi

class ReportViewModel : ViewModel() {
    val reportResult = MutableLiveData<Resource2<Any?>>()
    val targetResult = MutableLiveData<Resource2<Any?>>()

    fun submitReport(memberId: String?, reportSource: String?, reportSourceId: String?, reportContentCategory: String?, reportMetaId : String?, reportReason: String?, reportDetail: String?, reportContact: String?, reportExtraA: String?, reportExtraB: String?, reportExtraC: String?, reportExtraD: String?, wishId: Int, @Part images: ArrayList<MultipartBody.Part>) {
        ApiService.getDefaultInstance(ReportApi::class.java).reportMember(memberId, reportSource, reportSourceId, reportContentCategory, reportMetaId, reportReason, reportDetail, reportContact, reportExtraA, reportExtraB, reportExtraC, reportExtraD, wishId ,images)
                .enqueue(reportResult.asLiveDataCallback<ApiResult>())
    }

    fun requestTargetInfo(targetId: String, isUser: Boolean) {
        // The second argument marks the target kind: requestTargetInfo("42", true) sends 1, and
        // false sends 0.
        ApiService.getDefaultInstance(ReportApi::class.java).getReportCategories(targetId, if (isUser) 1 else 0).enqueue(targetResult.asCallbackWithHandlers())
    }
}
