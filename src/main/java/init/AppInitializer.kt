/*
 * Hands the application Context to LocaleUtils, whose string lookups need it before they return
 * text.
 */
package init

import android.content.Context
import locale.LocaleUtils

object  AppInitializer {
    /**
     * 初始化设置上下文
     */
    @JvmStatic
    fun init(appContext:Context) {
        LocaleUtils.setAppContext(appContext)
    }
}
