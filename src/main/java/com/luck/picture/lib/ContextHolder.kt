/*
 * A process-wide singleton that registers itself with PictureAppMaster, then answers the
 * selector's context and engine queries.
 */
package com.luck.picture.lib

import android.content.Context
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine

/**
 * Hands the application context to the selector (PictureSelector reads it through its
 * PictureAppMaster); set once by MediaSelectUtil.initialize.
 */
object ContextHolder : IApp {
    private var context: Context? = null

    @JvmStatic
    fun initial(context: Context) {
        // Only the application context is kept, so the holder never keeps the caller's activity
        // alive.
        this.context = context.applicationContext
        PictureAppMaster.getInstance().app = this
    }

    override fun getAppContext(): Context? = context

    override fun getPictureSelectorEngine(): PictureSelectorEngine? = null
}
