/*
 * Base class for an app-wide startup sequence: start stores the Application, then runs preInit and
 * onCreate. preInit sets up, in order, the app initializer, a per-process WebView data directory,
 * logging, MMKV-backed preferences, the router, the context holder, a WebView manager with empty
 * callbacks, and Koin. onCreate calls the subclass's onInit and, if a session is already logged
 * in, replays onLogin with the stored credentials. appContext and application are lateinit, so
 * reading them before preInit or start throws.
 */
package com.cydanix.app

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.annotation.CallSuper
import app.util3.ChannelManager
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.log.LogService
import com.torrato.base.storage.config.PreferenceMode
import com.cydanix.TrueConstants
import core.AppContextHolder
import org.koin.core.context.startKoin
import init.AppInitializer
import locale.LocaleUtils
import app.log3.LogFacade
import app.log4.LogConstants
import app.session.SessionManager
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level
import app.router.Router
import app.context2.PreferenceConfigHolder
import webview.WebViewCallback
import webview.WebViewManager

abstract class AbstractLifecycle {
    val tag: String = this::class.java.simpleName

    lateinit var appContext: Context

    lateinit var application: Application

    fun preInit(context: Context) {
        Log.i(tag, "preInit ::")
        this.appContext = context
        AppInitializer.init(context)
        setWebViewSuffix(context)
        // logMode is kindNone when TRUE_VALUE is true and kindFirst when it is false. The log
        // config's own debug flag is set to the inverse.
        val debug = TrueConstants.TRUE_VALUE
        val logMode = if (!debug) {
            LogConstants.kindFirst
        } else {
            LogConstants.kindNone
        }
        LogService.initialize2(context) {
            this.debug = !TrueConstants.TRUE_VALUE
            mode = logMode
            writeToDb = false
            maxDbLineCount = 40000L
        }
        PreferenceConfigHolder.configure(context) {
            preferenceMode = PreferenceMode.MMKV
        }

        Router.initialize(context)
        AppContextHolder.setContext(context)

        // Every WebViewCallback method is empty, so page and error events are ignored here.
        WebViewManager.initialize(context, WebViewManager.Config().apply {
            this.debug = false
            language = LocaleUtils.getSystemLanguage()
            path = ChannelManager.channel
            baseUrl = "YOUR_APP_ID"
            host = "demoapp-3.2.306"
            listener = object : WebViewCallback {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                }

                override fun onPageFinished(view: WebView?, url: String?) {}
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                }

                override fun onRetry() {
                }
            }
        })

        // Koin starts last, bound to this context, with its own logging at Level.NONE.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(context)
        }
    }

    /**
     * Only a non-main process on Android P or later whose name differs from the package name gets
     * its own WebView data directory suffix. Android requires this before any WebView is used in
     * that process, which is why preInit calls it early. Failures are logged and swallowed.
     */
    fun setWebViewSuffix(context: Context) {
        val isMainProcess = CommonUtil.isMainProcess(context)
        if (!isMainProcess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = CommonUtil.getProcessName()
            if (context.packageName != processName) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    LogFacade.errorWithFlag(tag, "setWebViewSuffix :: exp = ${e.message}", true)
                    e.printStackTrace()
                }
            }
        }
    }

    fun start(application: Application) {
        Log.i(tag, "start ::")
        this.application = application
        preInit(application)
        onCreate(application)
    }

    /**
     * Overrides must call super so that onInit runs and any existing login is replayed.
     */
    @CallSuper
    open fun onCreate(context: Context) {
        LogFacade.info(tag, "onCreate :: superCall")
        onInit(context)
        LogFacade.info(tag, "onCreate :: MemberModule.isLogin ：${SessionManager.isLoggedIn()}")
        if (SessionManager.isLoggedIn()) {
            // A missing uid or token becomes an empty string rather than skipping onLogin.
            // autoLogin is passed as false here.
            val uid = SessionManager.uid ?: ""
            val token = SessionManager.authToken ?: ""
            onLogin(context, uid, token, false)
        }
    }

    /**
     * Runs from onCreate after preInit for subclass setup, before any login replay.
     */
    abstract fun onInit(context: Context)

    /**
     * Called during startup only when a session already exists; autoLogin defaults to false.
     */
    abstract fun onLogin(
        context: Context,
        uid: String,
        token: String,
        autoLogin: Boolean = false
    )
}
