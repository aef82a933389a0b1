/*
 * Receives Firebase Cloud Messaging callbacks and forwards each event to PushDispatcher, tagged as
 * FCM. A message with a data payload is turned into JSON, wrapped with its notification part and
 * dispatched as a received push. A message without data is only logged by sender. New tokens,
 * service creation and service destruction are forwarded the same way.
 */
package com.torrato.base.fcmpush.receiver

import app.push.dispatch.PushDispatcher
import app.push.dispatch.PushLogHolder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.fcmpush.constant.PushServiceType
import push.PushMessageWrapper

class FcmReceiverService : FirebaseMessagingService() {

    private val className = FcmReceiverService::class.java.simpleName

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val logger = PushLogHolder.logger

        logger.d(className, "From: ${remoteMessage.from}")
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            PushLogHolder.logger.i(className, "Message data payload: " + remoteMessage.data)
            // The data map is serialized to JSON; if that yields null, the message is dropped
            // without a log line.
            val jsonString = JsonUtil.toJson(remoteMessage.data)
            if (jsonString != null) {
                // The notification part is passed alongside the JSON, and the third argument is
                // passed as null.
                val message: PushMessageWrapper = PushMessageWrapper.create(jsonString, remoteMessage.notification, null)
                PushDispatcher.dispatchReceivedPush(PushServiceType.FCM, message)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        val logger = PushLogHolder.logger
        logger.i(className, "onNewToken:: token received")
        PushDispatcher.dispatchClientId(PushServiceType.FCM, token)
    }

    override fun onCreate() {
        super.onCreate()
        val logger = PushLogHolder.logger
        logger.i(className, "onCreate()")
        PushDispatcher.dispatchServiceCreate(PushServiceType.FCM)
    }

    override fun onDestroy() {
        super.onDestroy()
        val logger = PushLogHolder.logger
        logger.i(className, "onDestroy()")
        PushDispatcher.dispatchServiceDestroy(PushServiceType.FCM)
    }
}
