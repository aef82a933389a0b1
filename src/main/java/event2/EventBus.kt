/*
 * Thin facade over greenrobot's default bus that logs each post, sticky post, registration and
 * unregistration.
 */
package event2

import app.log3.LogFacade
import com.torrato.core.common.bean.BaseBean

object EventBus {

    private val TAG = EventBus::class.java.simpleName

    fun getBus(): org.greenrobot.eventbus.EventBus {
        return org.greenrobot.eventbus.EventBus.getDefault()
    }

    @JvmStatic
    fun post(event: Any) {
        if (event !is BasePreferences && event !is BaseBean) {
            // Events of other types are posted as well
        }
        // Posting comes before logging, so synchronous subscribers run before the log line.
        getBus().post(event)
        LogFacade.info(TAG, "post :: event = ${event}")
    }

    @JvmStatic
    fun postSticky(event: Any) {
        if (event !is BasePreferences && event !is BaseBean) {
            // Events of other types are posted as well
        }
        // The bus also keeps sticky events for subscribers that register later.
        getBus().postSticky(event)
        LogFacade.info(TAG, "post sticky:: event = ${event}")
    }

    @JvmStatic
    fun register(subscriber: Any?) {
        LogFacade.info(TAG, "register :: subscriber = $subscriber")
        // Checking isRegistered avoids greenrobot's double-registration exception; null is logged
        // but ignored.
        if (subscriber != null && !getBus().isRegistered(subscriber)) {
            getBus().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any?) {
        LogFacade.info(TAG, "unregister :: subscriber = $subscriber")
        // Null or unregistered subscribers are ignored.
        if (subscriber != null && getBus().isRegistered(subscriber)) {
            getBus().unregister(subscriber)
        }
    }

}
