/*
 * Singleton front for the WebSocket service. init records the member id, config and listener, then
 * binds and starts WssService with action start. destroy stops and unbinds the service, and
 * recreateSocket asks it to rebuild its socket. Every command reaches the service as an Intent
 * extra named action. Observers live in a copy-on-write set that callers add to and remove from.
 * The connected flag is set only by this object and reflects whether the last start attempt
 * finished without an exception and has not since been destroyed; it does not reflect the socket's
 * state.
 */
package app.wss

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import app.datastore.api.DataStoreUpdater
import app.event.EventListener2
import app.event.handler.EventHandler
import service.locator.ServiceLocator
import app.util3.AppContext
import app.wss.WssLogger.logger
import com.obrovan.core.analysis.event.Event
import com.torrato.base.common.utils.DeviceUtil
import com.torrato.core.wss.bean.WssConfig
import com.torrato.core.wss.bean.WssResponseMessage
import com.torrato.core.wss.service.WssService
import java.util.concurrent.CopyOnWriteArraySet

object WssClient {

    private val TAG = "WssClient"
    /**
     * Overwritten on each init; until then it holds a default WssConfig.
     */
    var config = WssConfig()
    /**
     * Copy-on-write, so the set can be iterated while observers are added or removed; adding the
     * same observer twice keeps one copy.
     */
    val listeners = CopyOnWriteArraySet<EventListener2<WssResponseMessage>>()
    var listener: WssListener? = null
        private set
    private var memberId: String? = null
    /**
     * Public and nullable; this object only resets it to null in destroy.
     */
    var retryCount: Int? = null
    var connected = false
        private set
    /**
     * Calling init again replaces memberId, config and listener and binds once more with the same
     * serviceConnection.
     */
    fun init(context: Context, memberId: String?, pConfig: WssConfig, listener: WssListener?) {
        this.memberId = memberId
        this.config = pConfig
        this.listener = listener
        startWssService(context)
    }

    fun destroy(context: Context) {
        try {
            val intent = Intent(context, WssService::class.java)
            intent.putExtra("action", "stop")
            context.stopService(intent)
            // Unbinds after stopService. If either call throws, for example when the connection
            // was never bound, the exception is only logged and the fields below are still reset.
            context.unbindService(serviceConnection)
        } catch (e: Exception) {
            logger.i(TAG, "destroy :: WssService exception")
        }
        retryCount = null
        connected = false
    }

    /**
     * 重建socket连接
     */
    fun recreateSocket(context: Context) {
        try {
            // The start request is sent only when AppContext.foreground is true. Throwable is
            // caught, so errors as well as exceptions from startService are logged.
            if (AppContext.foreground) {
                val intent = Intent(context, WssService::class.java)
                intent.putExtra("action", "recreate_socket")
                context.startService(intent)
            }
        } catch (e: Throwable) {
            val params = mutableMapOf<String, String>()
            if (e is Exception) {
                params["type"] = "exception"
            } else {
                params["type"] = "error"
            }
            Log.e(TAG, "WssClient recreateSocket failed:${Log.getStackTraceString(e)}")
        }
    }

    fun addObserver(observer: EventListener2<WssResponseMessage>) {
        listeners.add(observer)
    }

    private fun startWssService(context: Context) {
        try {
            val intent = Intent(context, WssService::class.java)
            intent.putExtra("action", "start")
            // BIND_AUTO_CREATE creates the service if needed. connected is set before
            // startService, so a throw from startService still leaves it false through the catch.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            connected = true
            context.startService(intent)
        } catch (e: Exception) {
            logger.i(TAG, "startWssService :: exception $e")
            val serviceHandler: EventHandler? =
                ServiceLocator.get(DataStoreUpdater::class.java)
            if (serviceHandler != null) {
                // The failure is reported through the DataStoreUpdater handler, when one is
                // registered, together with device details; a missing member id is sent as an
                // empty string.
                val event = Event("app_wss_event")
                event.put("member_id", memberId ?: "")
                event.put("exception_log", e.toString())
                event.put("os_version", DeviceUtil.getOsVersion())
                event.put("brand", DeviceUtil.getBrand())
                serviceHandler.handleEvent(event)
            }
            connected = false
        }
    }

    /**
     * Only logs connect and disconnect; the IBinder is not stored, so nothing here calls into the
     * service through it.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // 连接服务
            logger.i(TAG, "onServiceConnected")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // 服务断开连接
            logger.i(TAG, "onServiceDisconnected")
        }

    }

    fun removeObserver(observer: EventListener2<WssResponseMessage>) {
        listeners.remove(observer)
    }

}
