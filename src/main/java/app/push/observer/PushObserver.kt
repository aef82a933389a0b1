package app.push.observer

import com.torrato.base.fcmpush.constant.PushServiceType
import push.PushMessageWrapper

/**
 * Observer interface for listening to push notification events.
 * Implement this interface to handle push notifications from different services.
 */
interface PushObserver {

    /**
     * Called when push service is created and initialized.
     *
     * @param serviceType The type of push service (e.g. FCM)
     */
    fun onServiceCreate(serviceType: PushServiceType) {}

    /**
     * Called when device token/client ID is received from push service.
     *
     * @param serviceType The type of push service
     * @param clientId The device token or client ID
     */
    fun onClientIdReceived(serviceType: PushServiceType, clientId: String?) {}

    /**
     * Called when a push notification message is received.
     *
     * @param serviceType The type of push service
     * @param message The push notification data
     */
    fun onPushReceived(serviceType: PushServiceType, message: PushMessageWrapper?) {}

    /**
     * Called when push service is destroyed.
     *
     * @param serviceType The type of push service
     */
    fun onServiceDestroy(serviceType: PushServiceType) {}
}
