/*
 * Builds, posts and cancels app notifications, and checks or opens the system notification
 * settings, using the application context from AppContext. sendNotification is the main path. It
 * drops a null payload, then inside a postOnMain block registers the payload's channel (or the
 * subscribe channel) once per process on Android 8.0 and above. It then builds the notification
 * with createNotification, posts it and reports the result to an optional callback. configure
 * changes the shared Config whose icon every later build uses, and registeredChannels remembers
 * which channel specs were already created.
 */
package com.torrato.core.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.torrato.base.common.concurrent.AsyncExecutor
import app.log3.LogFacade
import app.util3.AppContext

internal object NotificationModule  {

    private val TAG: String = NotificationModule::class.java.simpleName
    private val logger = LogFacade.createLogger("core:notification")

    /**
     * Mutable shared config; changes made through configure apply to notifications built
     * afterwards, not to ones already posted.
     */
    private val defaultConfig = Config()
    /**
     * In-memory record of the channel specs already created, matched by the spec's equals; it
     * starts empty in each new process, so channels are created again after a restart, which the
     * platform accepts for an existing channel ID.
     */
    private val registeredChannels = mutableSetOf<NotificationChannelSpec>()

    @JvmStatic
    internal fun createNotification(
        notificationData: NotificationPayload?,
        channelId: String
    ): Notification? {
        logger.v(TAG, "createNotification :: channelId = $channelId")

        val context = AppContext.appContext

        // A null payload returns null, the same result as a build failure, so callers handle both
        // cases with one null check.
        if (notificationData == null) {
            logger.logError(TAG, "createNotification :: notificationData is null, skipped", true)
            return null
        }

        val intent = notificationData.contentIntent

        var notification: Notification? = null

        // Any exception while building is logged and turns into a null result instead of
        // propagating.
        try {
            val builder = NotificationCompat.Builder(context, channelId).apply {
                setAutoCancel(notificationData.autoCancel)
                setOngoing(notificationData.ongoing)
                setSmallIcon(defaultConfig.notifyIcon)
                setColor(
                    context.resources.getColor(
                        R.color.color_default_notification_color
                    )
                )
                notificationData.largeIcon?.let { setLargeIcon(it) }
                notificationData.title?.let { setContentTitle(it) }
                notificationData.content?.let { setContentText(it) }
                // The content intent is set only when present; the value read into intent earlier
                // is that same object.
                if (notificationData.contentIntent != null) {
                    setContentIntent(intent)
                }
                // The maximum is fixed at 100, so progress is a percentage: a value of 40 draws a
                // determinate bar 40 percent full, and a null progress shows no bar.
                notificationData.progress?.let { setProgress(100, it, false) }

                // Silent drops sound and vibration; only-alert-once alerts on the first post only.
                setSilent(notificationData.silent)
                setOnlyAlertOnce(notificationData.onlyAlertOnce)
            }

            notification = builder.build()
            logger.v(TAG, "createNotification :: notification created")
        } catch (e: Exception) {
            logger.logError(TAG, "createNotification :: exception = ${e.message}", true)
            e.printStackTrace()
        }

        return notification
    }

    /**
     * 创建一个通知渠道（Notification Channel），适用于 Android 8.0（API 26）及以上版本。
     *
     * @param notificationManager 系统的 NotificationManager 实例，用于管理通知渠道。
     * @param channelConfig NotificationChannelSpec 实例，包含渠道的配置参数（ID、名称、重要性等）。
     * @return 返回已创建的 NotificationChannel 实例。
     *
     * 注意：
     * - 该函数只能在 Android 8.0（API 26）及以上版本使用。
     * - 该函数内部会调用 `createNotificationChannel` 方法将渠道注册到系统。
     */
    @RequiresApi(value = Build.VERSION_CODES.O)
    private fun createNotificationChannel(
        notificationManager: NotificationManager,
        channelConfig: NotificationChannelSpec
    ): NotificationChannel {
        // The spec's importance is fixed when the channel is created, and lights follow
        // badgeEnabled while vibration follows vibrationEnabled.
        val channel = NotificationChannel(
            channelConfig.channelId,
            channelConfig.channelName,
            channelConfig.importance
        )
        channel.enableLights(channelConfig.badgeEnabled)
        channel.enableVibration(channelConfig.vibrationEnabled)
        notificationManager.createNotificationChannel(channel)
        return channel
    }

    /**
     * 异步取消指定通知的扩展函数。
     *
     * 接收者为需要取消的通知的唯一标识符列表，为 null 时不做任何处理。
     * @see cancelNotifications
     */
    @JvmStatic
    fun List<Int>?.cancelNotificationsAsync() {
        if (this == null) {
            return
        }
        // Cancelling is handed to submitSafely so the caller does not wait on the notification
        // manager.
        AsyncExecutor.submitSafely { this.cancelNotifications() }
    }

    /**
     * 取消指定的通知列表中的所有通知。
     *
     * 接收者为需要取消的通知的唯一标识符列表，发生异常时只记录日志。
     */
    private fun List<Int>.cancelNotifications() {
        try {
            logger.d(TAG, "cancelNotification(notifyIds = ${this.size})")

            val context = AppContext.appContext

            // A safe cast: if the service is unavailable, the loop below cancels nothing instead
            // of throwing.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            // Each ID is cancelled on its own; an ID with no posted notification is ignored by the
            // system, and an empty list only logs a count of zero.
            this.forEach { notifyId ->
                notificationManager?.cancel(notifyId)
            }
        } catch (throwable: Throwable) {
            logger.logThrowable(TAG, throwable, "cancelNotification")
        }
    }

    @JvmStatic
    internal fun configure(context: Context, init: Config.() -> Unit) {
        // Applies the caller's block to the single shared Config in place; for example, setting
        // notifyIcon inside the block changes the small icon for every later createNotification.
        defaultConfig.apply(init)
    }

    /**
     * 检查指定通知渠道是否启用。
     *
     * @param channelId 需要检查的通知渠道的唯一标识符，可能为 null。
     * @return 应用通知被关闭时返回 false；系统低于 Android 8.0 或 channelId 为空时返回 true；
     * 否则仅在渠道存在且重要性不为 IMPORTANCE_NONE 时返回 true。
     */
    @JvmStatic
    internal fun isChannelEnabled(channelId: String?): Boolean {
        val context = AppContext.appContext

        // The app-wide switch is checked first, so a disabled app returns false even for an
        // enabled channel.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelId.isNullOrBlank()) {
            val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A channel that was never created comes back null here, which counts as disabled.
            val channel = notificationManager.getNotificationChannel(channelId)

            return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
        }

        // Reached below Android 8.0 or with a null or blank ID, where there is no channel to
        // inspect, so the answer falls back to true.
        logger.w(TAG, "isNotificationChannelEnabled :: channel not support or invalid, channelId = $channelId")
        return true
    }

    /**
     * 打开系统的通知设置页面。
     *
     * @param context Android 上下文，用于启动系统设置页面，可能为 null。
     * @return 未发生异常时返回 true，否则返回 false。
     *
     * 该函数尝试打开系统的通知设置页面，如果找不到该页面则打开应用的详细设置页面。
     */
    @JvmStatic
    internal fun openNotificationSettings(context: Context?): Boolean {
        return try {
            val intent = Intent()
            // The inner try catches only ActivityNotFoundException and falls back to the app
            // details screen; any other exception, or a failure of the fallback, reaches the outer
            // catch and yields false.
            try {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // The package and uid go in under plain string keys, and the package goes in again
                // under Settings.EXTRA_APP_PACKAGE, all on the same intent.
                intent.putExtra("app_package", context?.packageName)
                intent.putExtra("app_uid", context?.applicationInfo?.uid)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val detailsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Builds a package URI for this app so the details screen opens on it.
                val uri = Uri.fromParts("package", context?.packageName, null)
                detailsIntent.data = uri
                context?.startActivity(detailsIntent)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 发送通知的异步函数。
     *
     * @param notifyId 通知的唯一标识符。
     * @param notificationData 通知数据，可能为 null。
     * @param callback 回调函数，接收发送通知后返回的通知对象，可能为 null。
     *
     * 该函数用于异步发送通知，并通过回调函数返回通知对象，若发送失败回调参数为 null。若在 Android 8.0（API 26）及以上版本中，
     * 函数会自动创建指定渠道（或默认渠道）的通知。
     * @see NotificationPayload
     * @see NotificationChannelSpec
     * @see AsyncExecutor
     */
    @JvmStatic
    fun sendNotification(
        notifyId: Int,
        notificationData: NotificationPayload?,
        callback: ((Notification?) -> Unit)? = null
    ) {
        // Checked before posting, so a null payload is logged and dropped without invoking the
        // callback.
        if (notificationData == null) {
            logger.logError(TAG, "sendNotification :: notificationData is null, skipped", true)
            return
        }

        logger.i(TAG, "sendNotification :: notifyId = $notifyId, notificationData = $notificationData")

        // Channel registration, building and posting all happen inside this posted block, so the
        // callback also runs there, after this function has returned.
        AsyncExecutor.postOnMain {
            val notificationManager = AppContext.appContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            // Payloads without a channel use the subscribe channel, so its ID is also what
            // createNotification receives.
            val channelSpec = notificationData.channel ?: NotificationChannelSpec.SUBSCRIBE_CHANNEL

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                logger.v(
                    TAG,
                    "sendNotification :: custom channel config : channelId = ${channelSpec.channelId}, channelName: ${channelSpec.channelName}"
                )
                // Checking the set first means createNotificationChannel runs once per spec per
                // process; below Android 8.0 no channel is created and the ID is only passed to
                // the builder.
                if (!registeredChannels.contains(channelSpec)) {
                    createNotificationChannel(notificationManager, channelSpec)
                    registeredChannels.add(channelSpec)
                }
            }

            val notification = createNotification(notificationData, channelSpec.channelId)

            // A null from createNotification means nothing is posted and the callback receives
            // null; on success it receives the posted notification.
            if (notification != null) {
                notificationManager.notify(notifyId, notification)
                callback?.invoke(notification)
                logger.logVerbose(TAG, "sendNotification :: notification sent", true)
            } else {
                logger.logError(TAG, "sendNotification :: error create notification", true)
                callback?.invoke(null)
            }
        }
    }

    /**
     * Holds the default small icon drawable, which every built notification uses until configure
     * replaces it.
     */
    data class Config(
        @DrawableRes var notifyIcon: Int = R.drawable.notification_ic_default_notify
    )

}
