/*
 * Turns each incoming push into a system notification, once register has hooked it into the push
 * dispatcher. A push is filtered, tracked as received, packed into a launch Intent for
 * MainActivity and handed to the image loader, whose callback builds and posts the notification.
 * After a successful post on an enabled subscribe channel, the shown event is tracked, a stored
 * unread counter is raised and the launcher badge is refreshed.
 */
package com.cydanix.msg.msg_api.manager

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import app.util3.AppContext
import com.torrato.base.common.utils.DeviceUtil
import com.torrato.core.notification.NotificationChannelSpec
import com.torrato.core.notification.NotificationModule
import com.torrato.core.notification.NotificationPayload
import com.cydanix.core.common.data.push.PushMsg
import com.cydanix.feature.config.bean.MeowTechConfig
import com.cydanix.msg.msg_api.utils.PushActionTracker
import device.DeviceHelper
import app.push.dispatch.PushManager
import app.image.GlideImageLoader
import app.log3.LogFacade
import push.PushMessageWrapper
import app.storage.StorageManager2
import java.util.concurrent.ConcurrentHashMap

object PushMsgManager {

    /**
     * Maps a push's content to the ids of notifications posted for it. Only pushes whose
     * intentType is exactly IntentType_Msg add entries, so repeats of the same content grow one
     * list.
     */
    val pendingNotifyIds: ConcurrentHashMap<String, MutableList<Int>> = ConcurrentHashMap()

    /**
     * Message types that pass the filter even when intentType lacks the IntentType_ prefix.
     */
    private val ALLOWED_MSG_TYPES = setOf(
        "new_recall", 
        "be_followed", 
        "app_start_followee",
        "system_msg"
    )

    fun register() {
        // Nothing here runs until register is called; a null wrapper or null raw data drops the
        // push through the safe calls.
        PushManager.registerPushListener { pm: PushMessageWrapper? ->
            pm?.raw?.let {
                // While the app is in the foreground without a network connection, the push is
                // dropped before it is parsed or tracked.
                if (AppContext.foreground && !AppContext.isNetworkConnected()) return@registerPushListener
                val pushMsg = PushMsg(it)
                LogFacade.info("PushMsgManager", "msg register ::\npushMsg = ${pushMsg}")
                
                val intentType = pushMsg.intentType ?: ""
                val msgType = pushMsg.type

                // Only intent-typed pushes or known message types produce a notification
                if (!intentType.startsWith("IntentType_") && msgType !in ALLOWED_MSG_TYPES) {
                    return@registerPushListener
                }

                // Label used for tracking. For example, intentType msg_page with type system_msg
                // gives msg, an empty intentType with type new_recall gives new_recall, and
                // IntentType_Msg stays IntentType_Msg.
                val pushContentType = when {
                    intentType == "msg_page" -> "msg"
                    msgType == "new_recall" -> "new_recall"
                    else -> intentType
                }

                // Receipt is tracked before the image load, so it also counts pushes that are
                // never shown.
                PushActionTracker.trackPushReceive(pushContentType, pushMsg.notify_id ?: "")

                val intent = Intent()
                    .setClassName(AppContext.appContext, "com.cydanix.MainActivity")
                    .setAction("action_push").apply {
                        putExtra("intent_params_id", pushMsg.content)
                        putExtra("intent_params_tab", if ("msg_page" == intentType) 1 else 0)
                        putExtra("intent_params_type", intentType)
                        putExtra("intent_msg_type", msgType)
                        putExtra("intent_params_notify_id", pushMsg.notify_id)
                        putExtra("intent_params_route_path", pushMsg.content)
                        // These two keys are left out of the Intent when their values are null or
                        // empty.
                        putIntentExtra("intent_params_msg_id", pushMsg.msgId)
                        putIntentExtra("intent_params_msg_type", pushMsg.msgType)
                    }
                // The notification is built only inside this callback, and the bitmap it supplies,
                // possibly null, becomes the large icon.
                GlideImageLoader.customLoad2(AppContext.appContext, pushMsg.logourl) { bitmap ->
                    showNotification(pushMsg, intent, pushContentType, bitmap)
                }
            }
        }
    }

    private fun showNotification(pushMsg: PushMsg, intent: Intent, pushContentType: String, largeIcon: Bitmap?) {
        // The PendingIntent request code equals the notification id, so with FLAG_UPDATE_CURRENT a
        // later push with the same id overwrites the earlier extras. FLAG_IMMUTABLE is added only
        // from API 23, where it exists.
        val payload = NotificationPayload(
            title = pushMsg.title,
            content = pushMsg.desc,
            largeIcon = largeIcon,
            contentIntent = PendingIntent.getActivity(
                AppContext.appContext,
                pushMsg.getNotifyIdWithId(),
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            ),
            autoCancel = true
        )
        if (MeowTechConfig.isBadgeIconEnabled && DeviceUtil.isXiaomiDevice() && DeviceHelper.getXiaomiVersion() > 11) {
            payload.progress = 1
        }
        // Everything below runs only when the module hands back a non-null notification.
        NotificationModule.sendNotification(pushMsg.getNotifyIdWithId(), payload) { notification ->
            if (notification != null) {
                val enabled =
                    NotificationModule.isChannelEnabled(NotificationChannelSpec.SUBSCRIBE_CHANNEL.channelId)
                // With the subscribe channel disabled, nothing is tracked, counted or recorded,
                // though the notification has already been sent.
                if (!enabled) {
                    return@sendNotification
                }
                if (pushMsg.intentType == "IntentType_Msg") {
                    val contentKey = pushMsg.content
                    val list = pendingNotifyIds.getOrPut(contentKey) { ArrayList() }
                    list.add(pushMsg.getNotifyIdWithId())
                }
                PushActionTracker.trackPushShow(pushContentType, pushMsg.notify_id ?: "")
                // Read then write, defaulting to 0: the first shown push stores 1, the next stores
                // 2.
                val currentCount = StorageManager2.defaultCache.getInt("KEY_PUSH_UNREAD_COUNT", 0)
                StorageManager2.defaultCache.putInt("KEY_PUSH_UNREAD_COUNT", currentCount + 1)
                if (DeviceUtil.isXiaomiDevice()) {
                    BadgeManager.showXiaomiBadgeNum(notification)
                } else {
                    BadgeManager.showBadgeNum()
                }
            }
        }
    }


    private fun Intent.putIntentExtra(key: String, value: String?) {
        if (!value.isNullOrEmpty()) {
            putExtra(key, value)
        }
    }
}
