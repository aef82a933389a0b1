/*
 * Registers a push id with the server for a given push service type. uploadPushId ignores blank
 * ids; for FCM it first stores the id as the current one and returns early when it matches the id
 * recorded as uploaded, then enqueues an asynchronous request. The callback records the id as
 * uploaded only on a successful HTTP response and only for FCM; failures are just logged, with no
 * retry.
 */
package push2

import app.log3.LogFacade
import app.net.ApiErrorHandler
import app.storage.StorageManager2
import app.util3.AppContext
import com.torrato.base.fcmpush.constant.PushServiceType
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 上传推送通道平台推送所需的推送id。
 */
object PushIdUploader {

	private val TAG = javaClass.simpleName

	private fun savePushId(type: PushServiceType, pushId: String?) {

		if (pushId.isNullOrBlank()) {
			return
		}

		// Only FCM keeps an uploaded marker; other types are never recorded, so every call for
		// them sends a request.
		when (type) {
			PushServiceType.FCM -> {
				StorageManager2.defaultCache
					.putString("uploaded_fcm_push_id", pushId)
			}
			else -> {}
		}
	}

	fun uploadPushId(pushType: PushServiceType, pushId: String?) {

		LogFacade.info(TAG, "uploadPushId :: pushType = ${pushType.value}, pushId = $pushId")

		if (pushId.isNullOrBlank()) {
			return
		}

		when (pushType) {
			PushServiceType.FCM -> {
				// Stored before the duplicate check, so the latest FCM id is kept even when no
				// upload follows.
				StorageManager2.defaultCache.putString("fcm_push_id", pushId)
				// 检查是否已上传
				val uploadedFCMPushId = StorageManager2.defaultCache
					.getString("uploaded_fcm_push_id")
				LogFacade.info(TAG, "uploadPushId :: uploadedFCMPushId = $uploadedFCMPushId")
				if (uploadedFCMPushId == pushId) {
					return
				}
			}
			else -> {}
		}

		ApiService.getDefaultInstance(PushChannelApi::class.java)
			.updatePushChannel(pushType.value, pushId)
			.enqueue(PushIdUploadCallback(pushType, pushId))
	}

	class PushIdUploadCallback(private val pushType: PushServiceType,
							   private val pushId: String): Callback<ApiResult> {
		override fun onFailure(call: Call<ApiResult>, t: Throwable) {
			val message = ApiErrorHandler.getErrorMessage(AppContext.appContext, t)
			LogFacade.info(TAG, "uploadPushId :: onFailure :: message = $message")
		}

		override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
			if (response.isSuccessful) {
				val body = response.body()
				LogFacade.info(TAG, "uploadPushId :: onResponse ::\nbody = $body")
				savePushId(pushType, pushId)
			} else {
				val error = ApiErrorHandler.getResponseErrorText(AppContext.appContext, response)
				LogFacade.info(TAG, "uploadPushId :: onResponse :: error = $error")
			}
		}
	}
}
