/*
 * Pushes the app's unread total onto the launcher icon badge through a brand-specific broadcast,
 * content-provider call or reflection on a Notification. showBadgeNum and showXiaomiBadgeNum both
 * gate on the config flag and the shared mIsSupportedBade latch, skip when the total equals
 * mLastUnread, then record it and call a setter. Each brand setter returns whether it worked, and
 * that result overwrites the latch, so a false stops later updates through either entry point.
 */
package com.cydanix.msg.msg_api.manager

import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.util3.AppContext
import com.torrato.base.common.utils.DeviceUtil
import com.cydanix.feature.config.bean.MeowTechConfig
import msg.manager.MsgHelper
import app.storage.StorageManager2
import text.utils.StringUtils
import java.util.Locale

object BadgeManager {

    val TAG = BadgeManager::class.java.simpleName

    val uri = Uri.parse("content://com.meizu.flyme.launcher.app_extras/badge_extras")

    /**
     * Starts at 0, so an initial total of 0 sends nothing. It is written before the setter runs,
     * so a failed update is not retried for the same total.
     */
    var mLastUnread: Int = 0

    /**
     * Also latched false inside showBadgeNum on devices matched by isXiaomiBrand, which then
     * blocks showXiaomiBadgeNum as well.
     */
    var mIsSupportedBade: Boolean = true

    @JvmStatic
    fun showBadgeNum() {
        if (!MeowTechConfig.isBadgeIconEnabled) {
            MsgHelper.getLogger().d(TAG, "showBadgeNum :: enableBadgeIcon -> false")
            return
        }
        if (!mIsSupportedBade) {
            MsgHelper.getLogger().d(TAG, "showBadgeNum :: mIsSupportedBade -> false")
            return
        }
        if (isXiaomiBrand()) {
            mIsSupportedBade = false
            MsgHelper.getLogger().d(TAG, "showBadgeNum :: isXiaomiBrand -> true")
            return
        }
        val unreadCount = unreadCount
        // Example: with mLastUnread at 4, a total of 4 returns here and a total of 5 goes on to
        // the setter.
        if (unreadCount == mLastUnread) {
            MsgHelper.getLogger().d(TAG, "showBadgeNum :: count == mLastUnread")
            return
        }
        mLastUnread = unreadCount
        setBadgeNum(unreadCount)
    }

    @JvmStatic
    fun showXiaomiBadgeNum(notification: Notification) {
        if (!MeowTechConfig.isBadgeIconEnabled) {
            MsgHelper.getLogger().d(TAG, "showXiaoMiBadgeNum :: enableBadgeIcon -> false")
            return
        }
        if (!mIsSupportedBade) {
            MsgHelper.getLogger().d(TAG, "showXiaoMiBadgeNum :: mIsSupportedBade -> false")
            return
        }
        // Leaves the badge alone while AppContext.hasActivities() is true; unlike showBadgeNum,
        // there is no brand check here.
        val lazyAppVisible = AppContext.hasActivities()
        if (lazyAppVisible) {
            MsgHelper.getLogger().d(TAG, "showXiaoMiBadgeNum :: lazyAppVisible -> true")
            return
        }
        val unreadCount = unreadCount
        if (unreadCount == mLastUnread) {
            MsgHelper.getLogger().d(TAG, "showXiaoMiBadgeNum :: count == mLastUnread")
            return
        }
        mLastUnread = unreadCount
        mIsSupportedBade = setXiaomiBadgeNum(notification, unreadCount)
    }

    fun setBadgeNum(num: Int) {
        val brand = this.brand
        MsgHelper.getLogger().i(TAG, "setBadgeNum :: brand : $brand, num : $num")
        // Unlisted brands map to false, which turns the latch off.
        mIsSupportedBade = when (brand) {
            "huawei",
            "honor" -> setHuaweiBadgeNum(num)

            "oppo" -> setOppoBadgeNum(num)

            "vivo" -> setVivoBadgeNum(num)

            "samsung" -> setSamsungBadgeNum(num)
            "lenovo" -> setZukBadgeNum(num)
            else -> false
        }
    }

    fun setVivoBadgeNum(num: Int): Boolean {
        MsgHelper.getLogger().i(TAG, "setVivoBadgeNum :: num -> $num")
        return try {
            val context = AppContext.getAppContext()
            val intentVivo = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            intentVivo.putExtra("packageName", context.packageName)
            intentVivo.putExtra("className", launcherClassName)
            intentVivo.putExtra("notificationNum", num)
            if (Build.VERSION.SDK_INT >= 26) {
                intentVivo.addFlags(0x01000000)
            }

            context.sendBroadcast(intentVivo)
            true
        } catch (e: Exception) {
            MsgHelper.getLogger().e(TAG, "setVivoBadgeNum :: e -> " + e.message)
            false
        }

    }

    var cachedClassName: String? = null
    var overrideBrand: String? = null

    fun setZukBadgeNum(num: Int): Boolean {
        return try {
            val context = AppContext.getAppContext()
            val bundle = Bundle()
            bundle.putStringArrayList("app_shortcut_custom_id", ArrayList())
            bundle.putInt("app_badge_count", num)
            val uri = Uri.parse("content://com.android.badge/badge")
            // True only when the provider returns a non-null Bundle; a null result or an exception
            // gives false.
            context.contentResolver.call(uri, "setAppBadgeCount", null, bundle)?.let {
                true
            } ?: false
        } catch (e: Exception) {
            MsgHelper.getLogger().logThrowable(TAG, e, "setZukBadgeNum")
            false
        }
    }

    /**
     * Returns overrideBrand unchanged unless StringUtils.isNullLiteral(overrideBrand) is true, and
     * otherwise Build.BRAND lowercased. An override is not lowercased, so it must already match a
     * case in setBadgeNum.
     */
    val brand: String?
        get() = if (StringUtils.isNullLiteral(overrideBrand)) {
            Build.BRAND.lowercase(Locale.getDefault())
        } else overrideBrand


    fun setHuaweiBadgeNum(num: Int): Boolean {
        return try {
            val context = AppContext.getAppContext()
            val bundle = Bundle()
            bundle.putString("package", context.packageName)
            bundle.putString("class", launcherClassName)
            bundle.putInt("badgenumber", num)
            val contentResolver = context.contentResolver
            contentResolver?.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                bundle
            )
            // True once the call is issued, even if contentResolver is null or the provider
            // returns nothing; only an exception yields false.
            return true
        } catch (e: Exception) {
            MsgHelper.getLogger().e(TAG, "setHuaweiBadgeNum :: e -> " + e.message)
            false
        }
    }

    /**
     * Uses cachedClassName unless StringUtils.isNullLiteral(cachedClassName) is true. Otherwise it
     * takes the component class of the app's launch intent, or null when the package has no launch
     * activity.
     */
    val launcherClassName: String?
        get() {
            val context = AppContext.getAppContext()
            return if (StringUtils.isNullLiteral(cachedClassName)) {
                context.packageManager?.let {
                    it.getLaunchIntentForPackage(context.packageName)?.component?.className
                }
            } else cachedClassName
        }

    fun isXiaomiBrand(): Boolean {
        return DeviceUtil.isXiaomiDevice()
    }

    // 通过反射设置小米通知的角标数
    fun setXiaomiBadgeNum(notification: Notification, num: Int): Boolean {
        MsgHelper.getLogger().i(TAG, "setXiaomiBadgeNum :: num -> $num")
        try {
            // Reads the declared field extraNotification from the notification's runtime class and
            // invokes setMessageCount(int) on its value; a missing field or method, or denied
            // access, is caught and returns false.
            val field = notification.javaClass.getDeclaredField("extraNotification")
            val extraNotification = field.get(notification)
            val method =
                extraNotification.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
            method.invoke(extraNotification, num)
            return true
        } catch (e: Exception) {
            MsgHelper.getLogger().e(TAG, "setXiaomiBadgeNum :: e -> " + e.message)
        }
        return false
    }

    fun setSamsungBadgeNum(num: Int): Boolean {
        return try {
            val context = AppContext.getAppContext()
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent.putExtra("badge_count", num)
            intent.putExtra("badge_count_package_name", context.packageName)
            intent.putExtra("badge_count_class_name", launcherClassName)
            // As with the other broadcast setter, true only means that sending did not throw.
            context.sendBroadcast(intent)
            true
        } catch (e: Exception) {
            MsgHelper.getLogger().logThrowable(TAG, e, "setSamsungBadge")
            false
        }
    }

    fun setOppoBadgeNum(num: Int): Boolean {
        return false
    }

    val unreadCount: Int
        get() {
            val pushCnt = StorageManager2.defaultCache.getInt("KEY_PUSH_UNREAD_COUNT", 0)
            val petCnt = StorageManager2.defaultCache.getInt("KEY_PET_UNREAD_COUNT", 0)
            // Example: 3 stored push unread plus 2 pet unread gives 5, and a missing key counts as
            // 0.
            return pushCnt + petCnt
        }

}
