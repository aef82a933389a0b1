/*
 * Sends an analytics instance id to the server once per distinct value, retrying on a dedicated
 * handler thread until the reply's msg is ok. uploadAnalysisId skips blank ids and the id already
 * stored as uploaded, then creates a fresh handler and posts an UploadTask. The task reads the
 * shared handler field when it runs; on success it stores the id as uploaded and quits the
 * handler, otherwise it reposts itself.
 */
package push2

import android.os.Handler
import app.log3.LogFacade
import app.storage.StorageManager2
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.utils.HandlerFactory

/**
 * 上传分析平台在当前安装周期内的唯一id实例。
 */
object AnalysisPushUploader {

	private val TAG = javaClass.simpleName
	private var handler: Handler? = null
	private var pendingTask: Runnable? = null

	fun uploadAnalysisId(instanceId: String?, memberId: String?) {

		LogFacade.info(TAG, "uploadAnalysisId :: instanceId = $instanceId")

		if (instanceId.isNullOrBlank()) {
			return
		}

		val uploadedInstanceId = StorageManager2.defaultCache
			.getString("uploaded_analysis_instance_id")
		LogFacade.info(TAG, "uploadedInstanceId :: uploadedInstanceId = $uploadedInstanceId")
		if (uploadedInstanceId == instanceId) {
			return
		}

		// Cancels the earlier task's pending run on the old handler before the handler field is
		// replaced.
		pendingTask?.let { handler?.removeCallbacks(it) }
		handler = HandlerFactory.createHandler(TAG, "analysis-push") { false }

		val task = UploadTask(instanceId, memberId)
		handler?.post(task)
		pendingTask = task
	}

	class UploadTask(private val instanceId: String,
					 private val memberId: String?): Runnable {
		override fun run() {

			val h = handler
			if (h == null) return

			var ok = false
			try {
				val result = ApiService.getDefaultInstance(AppInstanceApi::class.java)
					.updateAppInstanceId("android", instanceId, memberId).execute()
				ok = (result.body()?.msg == "ok")
				LogFacade.debug(TAG, "uploadAnalysisId : $ok, ${result.body()?.error}")
			} catch (e: Exception) {
				LogFacade.throwable(TAG, e, "uploadAnalysisId")
			} finally {

				if (ok) {
					StorageManager2.defaultCache
						.putString("uploaded_analysis_instance_id", instanceId)
					HandlerFactory.quitHandler(TAG, h)
				} else {
					// Any failure, whether an exception or a reply other than ok, retries after 60
					// 000 ms.
					h.postDelayed(this, 60 * 1000L)
				}
			}
		}
	}
}
