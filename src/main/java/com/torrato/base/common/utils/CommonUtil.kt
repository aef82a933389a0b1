/*
 * Helpers for checking whether activities, fragments and contexts are still usable, for reading
 * the version name and process name, and for a click timer. isContextAlive and isFragmentAlive
 * both end in isActivityAlive. The click check keeps its last time in this object, shared by all
 * callers.
 */
package com.torrato.base.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import logger.LogHolder

object CommonUtil {
    private val versionNameCache = GetOrCreateCache<String>("")
    private val stringCache = GetOrCreateCache<String>("")

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity or a plain context. Activity is
     * tested first because it is itself a ContextWrapper. After ten layers it gives up and returns
     * false.
     */
    @JvmStatic
    fun isContextAlive(context: Context?, iteration: Int = 0): Boolean {
        if (context == null || iteration >= 10) return false

        return when (context) {
            is Activity -> isActivityAlive(context)
            is ContextWrapper -> isContextAlive(context.baseContext, iteration + 1)
            else -> true
        }
    }

    @JvmStatic
    fun isFragmentAlive(fragment: Fragment?): Boolean {
        return fragment != null
                && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
                && isActivityAlive(fragment.activity)
    }

    /**
     * 获取 VersionName
     */
    @JvmStatic
    fun getVersionName(context: Context?): String? {
        // A null context returns null without touching the cache. The lookup lambda returns null
        // when the package info cannot be read.
        val appContext = context?.applicationContext ?: return null

        return versionNameCache.getOrCreate {
            try {
                val versionName =
                    appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
                return@getOrCreate versionName
            } catch (e: Exception) {
                LogHolder.logger.logThrowable(
                    "versionName",
                    e,
                    "获取版本名称失败"
                )
            }
            return@getOrCreate null
        }
    }

    @JvmStatic
    fun getProcessName(): String {
        return RuntimeUtils.getCurrentProcessName()
    }

    @JvmStatic
    fun isMainProcess(context: Context?): Boolean {
        return TextUtils.equals(context?.packageName, getProcessName())
    }

    /**
     * Shared by every caller of checkQuickClick, whatever context is passed.
     */
    private var lastClickTime = 0L

    /**
     * True when called again within 500 ms of the previous call.
     */
    @JvmStatic
    fun checkQuickClick(context: Context?): Boolean {
        // The time is updated even for quick clicks. Calls at 1000, 1300 and 1900 ms return true
        // for 1300 (a 300 ms gap) and false for 1900 (a 600 ms gap).
        val now = SystemClock.elapsedRealtime()
        val quick = now - lastClickTime < 500
        lastClickTime = now
        return quick
    }

    /**
     * Reports that a progress countdown has run out.
     */
    @JvmStatic
    fun onProgressBack(context: Context?) {
        LogHolder.logger.i("CommonUtil", "onProgressBack :: context alive = ${isContextAlive(context)}")
    }
}
