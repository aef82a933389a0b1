/*
 * Sends profile edits and avatar uploads to the member API and reports the outcome to an optional
 * view. updateInfo posts a field map and, on success, refreshes the locally cached member info
 * before telling the view which edit type finished. uploadAvatar sends a multipart file and stores
 * any returned avatar on the current member. The view lives in a nullable field that clearView
 * empties, so callbacks arriving afterwards reach no view.
 */
package com.torrato.profile.presenter

import app.api2.AppApi
import app.listener.EditProfileView
import app.listener.UpdateListener
import app.net.ApiErrorHandler
import app.network.adapter.ApiResponse
import app.request.RequestConverter
import app.session.SessionManager
import app.util3.AppContext
import app.util3.ToastUtils
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.language_api.R
import com.cydanix.member.api.MemberMineModule
import locale.LocaleUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Response
import text.utils.StringUtils
import java.io.File

class MeowEditProfilePresenter(view: EditProfileView?) : UpdateListener {
    /**
     * The setter is private, so only the constructor and clearView change it.
     */
    var view: EditProfileView? = null
        private set

    init {
        this.view = view
    }

    /**
     * type is not sent to the server; it is only handed back to the view so it can tell which edit
     * finished.
     */
    override fun updateInfo(map: Map<String, Any>, type: Int) {
        val api = ApiService.getDefaultInstance(AppApi::class.java)
        val body = RequestConverter.toRequestBody(map)
        api.updateMemberInfo(body).enqueue(object : retrofit2.Callback<ResponseBaseBean<Any>> {
            override fun onResponse(
                call: Call<ResponseBaseBean<Any>>,
                response: Response<ResponseBaseBean<Any>>
            ) {
                // A non-2xx status goes to onEditFailed with the raw error body text, or an empty
                // string when there is none.
                if (response.isSuccessful) {
                    MemberMineModule.refreshLocalInfo()
                    if (view != null) {
                        view!!.onEditSuccess(type)
                    }
                } else {
                    if (view != null) {
                        view!!.onEditFailed(
                            response.errorBody()?.string() ?: "",
                            type
                        )
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBaseBean<Any>>, t: Throwable) {
                // Transport errors such as timeouts reach here instead and are turned into a
                // message by ApiErrorHandler.
                view?.onEditFailed(ApiErrorHandler.getErrorMessage(AppContext.getAppContext(), t), type)
            }
        })
    }

    fun clearView() {
        view = null
    }

    fun uploadAvatar(file: File?) {
        // A null or missing file sends nothing and shows two messages, one global toast and one
        // through the view.
        if (file != null && file.exists()) {
            val requestFile =
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("avatar", file.name, requestFile)
            val api = ApiService.getDefaultInstance(AppApi::class.java)
            api.uploadAvatar(body).enqueue { apiCall ->
                apiCall.onResult { isSuccess, data: ApiResponse<String>? ->
                    if (isSuccess) {
                        // Only a value that is not a null literal replaces the cached avatar, but
                        // the loading indicator is hidden either way.
                        if (!StringUtils.isNullLiteral(data!!.data)) {
                            SessionManager.getCurrentMember().avatar = data.data
                            MemberMineModule.refreshLocalInfo()
                        }
                        AsyncExecutor.postOnMain { view?.hideLoading() }
                    } else {
                        // Unlike updateInfo, each view call here is posted to the main thread.
                        AsyncExecutor.postOnMain {
                            view?.showToast(LocaleUtils.getString(R.string.profile_edit_failed))
                        }
                    }
                }
                // Thrown errors land here, apart from an unsuccessful result, which shows the
                // generic edit-failed text.
                apiCall.onError { throwable: Throwable ->
                    AsyncExecutor.postOnMain {
                        view?.showToast(ApiErrorHandler.getErrorMessage(AppContext.getAppContext(), throwable))
                    }
                }
            }
        } else {
            ToastUtils.showToast(LocaleUtils.getString(R.string.member_get_picture_fail_please_reselect))
            view?.showToast(LocaleUtils.getString(R.string.friendlive_file_not_found_and_retry))
        }
    }
}
