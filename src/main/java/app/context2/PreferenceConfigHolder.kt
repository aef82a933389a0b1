/*
 * Holds the StorageConfig and a weak reference to the Context. Call setup before reading context,
 * because the getter throws while the reference is unset or cleared.
 */
package app.context2

import android.content.Context
import app.storage.StorageManager2
import app.storage.config.StorageConfig
import java.lang.ref.WeakReference

/**
 * 偏好存储配置持有者：负责注入 Context 与 StorageConfig。
 */
object PreferenceConfigHolder {
    private var contextRef: WeakReference<Context>? = null
    var config = StorageConfig()
        private set

    val context: Context
        get() = contextRef?.get()!!

    fun setup(context: Context, config: StorageConfig) {
        this.config = config
        this.contextRef = WeakReference(context)
        StorageManager2.initialize(context)
    }

    inline fun configure(context: Context, block: StorageConfig.() -> Unit) {
        // apply changes the current config object in place, and then setup receives that same
        // object.
        val updated = config.apply(block)
        setup(context, updated)
    }
}
