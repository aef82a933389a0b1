/*
 * Static helpers for the current process name, whether this is the main process, and the
 * application label; @JvmStatic lets Java call them without INSTANCE.
 */
package app.activity

import android.content.Context
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.common.utils.RuntimeUtils

object ProcessUtils {

    @JvmStatic
    fun currentProcessName(): String = RuntimeUtils.getCurrentProcessName()

    @JvmStatic
    fun isMainProcess(context: Context?): Boolean = CommonUtil.isMainProcess(context)

    /**
     * The application label, as shown under the launcher icon.
     */
    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
