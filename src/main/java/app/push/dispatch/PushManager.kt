package app.push.dispatch

import android.content.Context
import app.push.fcm.FcmPush
import app.push.observer.PushObserver
import com.torrato.base.fcmpush.constant.PushServiceType
import push.PushMessageWrapper
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Entry point for push notification management.
 * Provides initialization, user login handling, and observer registration
 * for receiving push notifications.
 */
object PushManager {
    private val TAG = PushManager::class.java.simpleName
    /**
     * Copy-on-write lets dispatch iterate while other threads register or clear observers without
     * a ConcurrentModificationException.
     */
    val observers = CopyOnWriteArrayList<PushObserver>()

    /**
     * Held weakly so this singleton never keeps a context alive; it is null until initialize runs
     * and may be cleared later.
     */
    var contextRef: WeakReference<Context?>? = null

    /**
     * Initializes the push manager with a context.
     *
     * @param context The context to keep a weak reference to
     */
    @JvmStatic
    fun initialize(context: Context) {
        logger.i(TAG, "initialize()")
        contextRef = WeakReference(context)
    }

    /**
     * Returns the wrapper so the caller can keep the exact instance it registered.
     */
    fun registerPushListener(push: (PushMessageWrapper?) -> Unit): PushObserver {
        val callback = PushCallback(push)
        registerObserver(callback)
        return callback
    }

    /**
     * Forwards only received messages; the other events fall back to the interface's empty
     * defaults.
     */
    class PushCallback(val push: (PushMessageWrapper?) -> Unit) : PushObserver {
        override fun onPushReceived(serviceType: PushServiceType, message: PushMessageWrapper?) {
            push(message)
        }
    }

    /**
     * Handles user login event.
     * Starts FCM initialization for the member in the background.
     *
     * @param memberId The logged-in user's member ID
     */
    @JvmStatic
    fun login(memberId: String?) {
        logger.logInfo(TAG, "login(memberId=$memberId)", true)

        // Register push service
        FcmPush.initAsync(memberId)
    }

    /**
     * Handles user logout event.
     * Clears FCM registration and removes all observers.
     *
     * @param memberId The logged-out user's member ID
     */
    @JvmStatic
    fun logout(memberId: String?) {
        // Observers are dropped on logout, so anything that must survive a relogin has to register
        // again.
        logger.logInfo(TAG, "logout(memberId=$memberId)", true)

        // Clear FCM registration
        FcmPush.unregister()

        // Clear all observers
        observers.clear()
    }

    /**
     * Registers a push notification observer.
     * Observers receive callbacks for token updates and received push messages.
     *
     * @param observer The observer to register
     */
    @JvmStatic
    fun registerObserver(observer: PushObserver?) {
        // Validate input
        if (observer == null) {
            logger.logError(TAG, "registerObserver :: observer is null", true)
            return
        }

        // Check for duplicate registration
        if (observers.contains(observer)) {
            logger.logWarn(TAG, "registerObserver :: observer already registered", true)
            return
        }

        logger.logInfo(TAG, "registerObserver :: observer = $observer", true)
        observers.add(observer)
    }
}
