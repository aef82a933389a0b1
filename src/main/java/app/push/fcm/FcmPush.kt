package app.push.fcm

import app.push.dispatch.PushDispatcher
import app.push.dispatch.logger
import com.google.firebase.messaging.FirebaseMessaging
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.fcmpush.constant.PushServiceType
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase Cloud Messaging (FCM) implementation.
 * Handles FCM token management and registration.
 */
object FcmPush {
    private val TAG = FcmPush::class.java.simpleName

    /**
     * Handles FCM token retrieval task result.
     * Dispatches the token to observers if successful.
     *
     * @param task The token retrieval task
     */
    private fun <T> handleTokenTask(task: Task<T>) {
        // On failure the task's exception is logged and observers are never notified.
        if (!task.isSuccessful) {
            logger.w(TAG, "Fetching FCM registration token failed" + task.exception)
            return
        }

        logger.i(TAG, "PushService init:: token=${task.result as String?}")

        // Notify observers with the new token
        PushDispatcher.dispatchClientId(PushServiceType.FCM, task.result as String?)
    }

    /**
     * Initializes FCM asynchronously.
     *
     * @param memberId The logged-in user's member ID (can be null)
     */
    fun initAsync(memberId: String?) {
        // Runs off the calling thread, so login returns before the token is requested.
        AsyncExecutor.submitSafely {
            initFcm(memberId)
        }
    }

    /**
     * Passes the member ID to Firebase and requests the FCM token.
     *
     * @param memberId The logged-in user's member ID (can be null)
     */
    private fun initFcm(memberId: String?) {
        // Hand the member ID to Firebase
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).setUserId(memberId)

        // Retrieve FCM token asynchronously
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                handleTokenTask(task)
            }
    }

    /**
     * Unregisters from FCM asynchronously.
     */
    fun unregister() {
        logger.i(TAG, "unRegisterFcmPush()")
        // Runs in the background, so logout continues before unregistration completes.
        AsyncExecutor.submitSafely {
            unregisterToken()
        }
    }

    /**
     * Unregisters this device from FCM.
     */
    private fun unregisterToken() {
        FirebaseMessaging.getInstance().deleteToken()
    }
}
