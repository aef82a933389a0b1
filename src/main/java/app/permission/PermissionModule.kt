/*
 * Holds the permission module's shared state: a weakly held application context, a dispatcher and
 * a checker created at load, and a Config of permission settings keyed by name. initialize stores
 * the context and lets an optional block edit the current Config in place. getPermissionConfig
 * then reads that map.
 */
package app.permission

import android.content.Context
import app.permission2.DefaultPermissionChecker
import app.permission2.PermissionCheck
import app.permission2.PermissionDispatcher
import app.permission2.PermissionRequester
import app.permission3.PermissionConfig
import java.lang.ref.WeakReference

/**
 * 权限管理模块
 */
object PermissionModule {
    private val TAG = this.javaClass.simpleName

    /**
     * 全局Context对象
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Throws if initialize has not run yet or if the weakly held context has been collected.
     */
    val context: Context
        get() = contextRef?.get()
            ?: throw RuntimeException("PermissionModule not initialized yet!")

    @JvmStatic
    val permissionManager: PermissionDispatcher = PermissionRequester()

    var permissionResolver: PermissionCheck = DefaultPermissionChecker()
        private set

    private var config: Config = Config()

    fun getPermissionConfig(name: String?): PermissionConfig? {
        return if (name != null) {
            // A name missing from the map falls back to PermissionConfig.fromPermission. A null
            // name gives null without any lookup.
            config.permissionConfigs[name] ?: PermissionConfig.fromPermission(name)
        } else {
            null
        }
    }

    fun initialize(
        context: Context,
        block: ((Config) -> Unit)?,
    ) {
        PermissionLogger.logger.i(TAG, "initialize ::")
        contextRef = WeakReference(context.applicationContext)
        // Leaving block null keeps the previous or default Config unchanged.
        block?.invoke(config)
    }


    data class Config(
        var permissionConfigs: Map<String, PermissionConfig> = emptyMap()
    )

}
