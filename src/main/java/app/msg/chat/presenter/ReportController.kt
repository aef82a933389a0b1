/*
 * Loads report options and submits reports through ReportRepository, sending each result back to a
 * nullable view. submitReport turns local file URIs into multipart image parts, skips paths with
 * no existing file, and then hands the parts and text fields to the repository.
 */
package app.msg.chat.presenter

import app.feature.msg.chat.report.contract.ReportPresenter
import app.feature.msg.chat.report.contract.ReportView
import app.feature.msg.chat.report.repository.ReportRepository

import android.net.Uri

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The view is nullable, so the repository callbacks reach it only through ?. and do nothing while
 * it is null.
 */
class ReportController(private var view: ReportView?) : ReportPresenter {

    private val repository = ReportRepository()

    override fun loadReportList(targetId: String) {
        repository.loadReport(targetId) {
            // Passes the result's list to the view, or null when the result itself is null.
            view?.notifyReportData(it?.list)
        }
    }

    override fun submitReport(
        targetId: String?,
        reason: String,
        category: String,
        subCategory: String,
        brief: String?,
        brief_pic: String?,
        screen_id: String?,
        mFileList: ArrayList<Uri>
    ) {
        val multiParts = mutableListOf<MultipartBody.Part>()
        if (mFileList.isNotEmpty()) {
            mFileList.forEach { uri ->
                val filePath = uri?.path ?: ""
                val file = File(filePath)
                if (file.exists()) {
                    val requestFile = RequestBody.create(MediaType.parse("multipart/form-data")!!, file)
                    // Every image is sent under the same part name images[], using the file's own
                    // name.
                    val multiPart = MultipartBody.Part.createFormData("images[]", file.name, requestFile)
                    multiParts.add(multiPart)
                }
            }
        }
        // An empty part is always appended, so the list passed on is never empty even when no
        // image file exists.
        multiParts.add(MultipartBody.Part.createFormData("", ""))

        repository.submitReport(targetId, reason, category, subCategory, brief, brief_pic, screen_id, multiParts) {
            view?.onSubmitReportResult(it)
        }
    }
}
