/*
 * Handles a bound service: on connect it wraps the binder as PtInterface and registers a
 * DataCallback with id 0. The first data marks the guard connected, unbinds this connection at
 * once, passes the string to pendingCallback and clears it, so each assigned callback fires at
 * most once. If registration throws, pendingCallback gets an empty string instead. bindStartTime
 * lets the callback log how long data took to arrive.
 */
package app.guard

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.SystemClock
import app.core.LogHolder
import app.ipc.DataCallback
import app.ipc.PtInterface

class GuardConnection(
    private val context: Context,
    private val config: GuardConfig
) : Guard, ServiceConnection {

    private val tag = GuardConnection::class.java.simpleName

    @Volatile
    private var connected = false

    /**
     * Set when the object is built, so the logged cost covers everything from construction to the
     * first data.
     */
    @Volatile
    private var bindStartTime: Long = SystemClock.elapsedRealtime()
    private var pendingCallback: ((String) -> Unit)? = null


    override fun onServiceConnected(
        name: ComponentName?,
        binder: IBinder?
    ) {
        LogHolder.logger.println(
            tag,
            "onServiceConnected :: " +
                "component name = $name, " +
                "service = ${
                    binder?.javaClass?.canonicalName
                        ?: "null"
                }"
        )

        try {
            // asInterface returns null for a null binder, and the resulting exception is caught
            // below.
            PtInterface
                .Stub
                .asInterface(binder)
                .registerCallback(
                    0,
                    object : DataCallback.Stub() {
                        override fun onData(s: String?) {
                            // Milliseconds on the monotonic clock, for example 1200 at data minus
                            // 900 at construction gives 300.
                            val cost = SystemClock
                                .elapsedRealtime() - bindStartTime

                            LogHolder.logger.println(
                                tag,
                                "getData :: cost = $cost, data = $s"
                            )

                            connected = true
                            try {
                                // 这里立刻反注册
                                context.unbindService(this@GuardConnection)
                                LogHolder.logger.println(tag, "getData :: service un-bind success")
                            } catch (e: Exception) {
                                LogHolder.logger.println(
                                    tag,
                                    "getData :: service un-bind failed, " +
                                        "exp = ${e.message}"
                                )
                                e.printStackTrace()
                            }

                            // A null payload becomes "", so the callback always gets a non-null
                            // string.
                            pendingCallback?.invoke(s.orEmpty())
                            pendingCallback = null
                        }
                    }
                )
        } catch (e: Exception) {
            e.printStackTrace()
            // Failure also reaches the caller, as "", and the callback is cleared so it does not
            // fire again.
            pendingCallback?.invoke("")
            pendingCallback = null
        }
    }

    /**
     * Only logs; connected is left unchanged.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        LogHolder.logger.println(tag, "onServiceDisconnected")
    }
}
