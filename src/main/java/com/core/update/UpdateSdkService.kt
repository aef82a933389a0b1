/*
 * Checks for an app update through an update manager built from the activity's base context. When
 * a flexible update is available, it starts the update flow on the activity with request code
 * 9001. Results come back two ways: through onActivityResult, which the host forwards, and through
 * an install-state listener registered on the manager. That listener logs download progress and,
 * once the download finishes, shows a dialog whose confirmation calls completeUpdate. Each check
 * is reported to the APM tracker, and onDestroy unregisters and clears the shared listener.
 */
package com.core.update

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentSender
import app.apm.ApmSdk
import app.update.AppUpdateInfo
import app.update.AppUpdateManager
import app.update.AppUpdateManagerFactory
import com.core.update.ui.UpdateInstallDialog
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.torrato.language_api.R
import locale.LocaleUtils
import navigation.NavigatorHolder
import app.util3.ToastUtils
import updater.UpdateService

class UpdateSdkService(private val activity: Activity?) : UpdateService {
    companion object {
        private val TAG = UpdateSdkService::class.java.simpleName
    }

    /**
     * Created lazily by checkAndStartUpdateFlexible and then reused; every other method reaches it
     * through safe calls, so before the first check they do nothing.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Kept so the same instance can be unregistered in onDestroy; while it is non-null a listener
     * is registered, which stops repeated checks from registering duplicates.
     */
    private var installStateListener: InstallStateUpdatedListener? = null

    override fun checkAndStartUpdateFlexible(callback: (() -> Unit)?) {
        // The manager is created on the first check and reused by later checks. If
        // the activity is not a ContextWrapper or has no base context, it becomes null and every
        // later call here is skipped.
        appUpdateManager = appUpdateManager ?:
            if ((activity as? ContextWrapper)?.baseContext is Context)
                AppUpdateManagerFactory.create((activity as? ContextWrapper)?.baseContext!!) else null
        // The info request completes asynchronously, so this method returns before any toast is
        // shown or any flow starts.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            logger.d(
                TAG,
                "checkAndStartUpdateFlexible :: availableVersionCode = ${appUpdateInfo.availableVersionCode} " +
                        "updateAvailability = ${appUpdateInfo.updateAvailability} " +
                        "clientVersionStalenessDays = ${appUpdateInfo.clientVersionStalenessDays} " +
                        "updatePriority = ${appUpdateInfo.updatePriority}"
            )
            trackUpdateInfo(
                "checkAndStartUpdateFlexible",
                appUpdateInfo.availableVersionCode.toString(),
                appUpdateInfo.updateAvailability.toString(),
                // 过期天数
                appUpdateInfo.clientVersionStalenessDays.toString(),
                appUpdateInfo.updatePriority.toString()
            )
            // There are three outcomes: an available update starts the flexible flow; an update
            // already in progress prompts installation if downloaded and otherwise shows a
            // downloading toast; anything else shows the latest-version toast. If an update is
            // available but the flexible type is not allowed, nothing is shown and the callback is
            // not run.
            if (appUpdateInfo.updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Request the update
                    logger.d(TAG, "允许灵活更新")
                    startUpdateFlow(appUpdateInfo)
                    // The callback runs right after the flow is requested, not after the download
                    // or install finishes.
                    callback?.invoke()
                }
            } else if (appUpdateInfo.updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                if (appUpdateInfo.installStatus == InstallStatus.DOWNLOADED) {
                    logger.d(TAG, "checkAndStartUpdateFlexible :: DOWNLOADED")
                    popupSnackbarForCompleteUpdate()
                } else {
                    ToastUtils.showShortToastText(LocaleUtils.getString(R.string.update_downloading))
                }
            } else {
                ToastUtils.showShortToastText(LocaleUtils.getString(R.string.update_latest_version))
            }
        }
        // A failed check shows the same latest-version toast as the no-update branch, so only the
        // log records the exception message.
        appUpdateInfoTask?.addOnFailureListener { installException ->
            ToastUtils.showShortToastText(LocaleUtils.getString(R.string.update_latest_version))
            logger.d(
                TAG,
                "checkAndStartUpdate :: onFailure:: " + installException.message
            )
        }
    }

    /**
     * 上报更新信息
     *
     * @param funName                  名称
     * @param availableVersionCode     编号
     */
    private fun trackUpdateInfo(
        funName: String,
        availableVersionCode: String,
        updateAvailability: String,
        clientVersionStalenessDays: String,
        updatePriority: String
    ) {
        // Sends a single event named google_update_info with one property per argument.
        ApmSdk.tracker.track("google_update_info") {
            put("funName", funName)
            put("availableVersionCode", availableVersionCode)
            put("updateAvailability", updateAvailability)
            put("clientVersionStalenessDays", clientVersionStalenessDays)
            put("updatePriority", updatePriority)
        }
    }

    /**
     * 启动更新流的辅助方法
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        activity?.let { activity ->
            // 后台更新事件监听 下载完成后会利用此监听进行提醒
            if (installStateListener == null) {
                // Built only when no listener is held; its DOWNLOADED branch is how a download
                // that finished in the background reaches the user again.
                installStateListener = InstallStateUpdatedListener { state ->
                    if (state.installStatus() == InstallStatus.DOWNLOADING) {
                        val bytesDownloaded = state.bytesDownloaded()
                        val totalBytesToDownload = state.totalBytesToDownload()
                        logger.d(
                            TAG,
                            "startUpdateFlexible :: bytesDownloaded = $bytesDownloaded"
                        )
                        logger.d(
                            TAG,
                            "startUpdateFlexible :: totalBytesToDownload = $totalBytesToDownload"
                        )
                    } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        // 下载成功
                        logger.d(TAG, "startUpdateFlexible :: DOWNLOADED")
                        popupSnackbarForCompleteUpdate()
                    }
                }
                // Registered before the flow starts so that progress is observed from the
                // beginning.
                installStateListener?.let { appUpdateManager?.registerListener(it) }
            }
            // The request code 9001 passed here must equal the one checked in onActivityResult, or
            // the result of this flow is ignored.
            try {
                // 请求应用内更新
                appUpdateManager?.startUpdateFlowForResult(
                    // 刚刚获取到的可用更新信息
                    appUpdateInfo,
                    // 更新类型
                    AppUpdateType.FLEXIBLE,
                    // 当前活动
                    activity,
                    // 请求码
                    9001
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 弹出对话框，提示用户安装已下载的更新
     */
    private fun popupSnackbarForCompleteUpdate() {
        // Only a true result calls completeUpdate; false leaves the downloaded update pending, so
        // the next check's DOWNLOADED branch shows the dialog again.
        NavigatorHolder.showDialog(
            UpdateInstallDialog.newInstance { result ->
                if (result) appUpdateManager?.completeUpdate()
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored, so the host may forward every activity
        // result here.
        if (requestCode == 9001) {
            when (resultCode) {
                // The listener stays registered here because the download continues after the user
                // accepts, and its progress arrives through the listener.
                Activity.RESULT_OK -> {
                    logger.d(TAG, "onActivityResult :: 开始应用内更新")
                }
                Activity.RESULT_CANCELED -> {
                    logger.e(TAG, "onActivityResult :: 应用内更新, 用户取消")
                    // Both cancel and failure unregister the listener; a later check registers a
                    // fresh one.
                    onDestroy()
                }
                else -> {
                    logger.e(
                        TAG,
                        "onActivityResult :: Update flow failed! Result code: $resultCode"
                    )
                    onDestroy()
                }
            }
        }
    }

    override fun onDestroy() {
        // 取消注册安装状态监听器
        logger.d(TAG, "onDestroy ::")
        installStateListener?.let { appUpdateManager?.unregisterListener(it) }
        // Clearing the field lets startUpdateFlow register again; otherwise its null check would
        // skip registration after this removal.
        installStateListener = null
    }
}
