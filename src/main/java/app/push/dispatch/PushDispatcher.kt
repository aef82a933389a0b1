/*
 * Sends push events to every observer registered in PushManager, logging each event first. FcmPush
 * calls dispatchClientId when a token fetch succeeds.
 */
package app.push.dispatch

import com.torrato.base.fcmpush.constant.PushServiceType
import push.PushMessageWrapper

object PushDispatcher {
    private val TAG = PushDispatcher::class.java.simpleName

    fun dispatchClientId(serviceType: PushServiceType, clientId: String?) {
        logger.logInfo(TAG, "dispatchClientId :: serviceType = $serviceType, clientId = $clientId", true)
        // The loop runs over a snapshot of PushManager's copy-on-write list, so observers added or
        // removed during a callback do not change this pass.
        PushManager.observers.forEach {
            it.onClientIdReceived(serviceType, clientId)
        }
    }

    fun dispatchReceivedPush(serviceType: PushServiceType, pushMessage: PushMessageWrapper?) {
        // The safe call logs the payload as null when there is no message, and the null message is
        // still passed on to observers.
        logger.logInfo(
            TAG,
            "dispatchReceivedPush :: serviceType = $serviceType, pushData = ${pushMessage?.raw}",
            true
        )
        PushManager.observers.forEach {
            it.onPushReceived(serviceType, pushMessage)
        }
    }

    fun dispatchServiceCreate(serviceType: PushServiceType) {
        logger.i(TAG, "dispatchServiceCreate :: serviceType = $serviceType")
        PushManager.observers.forEach {
            it.onServiceCreate(serviceType)
        }
    }

    fun dispatchServiceDestroy(serviceType: PushServiceType) {
        logger.i(TAG, "dispatchServiceDestroy :: serviceType = $serviceType")
        PushManager.observers.forEach {
            it.onServiceDestroy(serviceType)
        }
    }
}
