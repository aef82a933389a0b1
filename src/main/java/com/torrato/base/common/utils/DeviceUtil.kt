/*
 * Collects device identifiers and descriptive strings for an Android app in one singleton object.
 * getHwUuid tries sources in a fixed order: IMEI, MEID, OAID, Android ID, WLAN MAC, and finally a
 * string built from the user agent. The IMEI, MEID, Android ID and hardware-id getters each run
 * their lookup through their own GetOrCreateCache field. The shared deviceConfig decides whether
 * IMEI and MEID lookups below Android 10 return a persisted random id from getDistinctId, which
 * builds new ids with generateFakeId. The network, metadata, brand and OS helpers are thin
 * uncached wrappers around the platform, NetworkUtil and StorageManager2.
 */
package com.torrato.base.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.webkit.WebSettings
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat
import app.storage.StorageManager2
import com.torrato.base.common.device.AndroidDevice
import com.torrato.base.common.device.XiaomiDevice
import logger.LogHolder
import text.utils.StringUtils
import java.io.File
import java.util.UUID

/**
 * Lint warnings about reading hardware ids and private APIs are suppressed for the whole object.
 */
@SuppressLint("HardwareIds", "PrivateApi")
object DeviceUtil {

    /**
     * Resolves to "DeviceUtil" and tags every log line written here.
     */
    val TAG: String = DeviceUtil::class.java.simpleName

    /**
     * Defaults to fake ids disabled with prefix "mkuuid". generateFakeId and the IMEI and MEID
     * getters read it, and config exposes it read-only.
     */
    private var deviceConfig = Config()


    @Volatile
    private var mCachedHwUuid: GetOrCreateCache<String> = GetOrCreateCache("")

    @Volatile
    private var mCachedImei: GetOrCreateCache<String> = GetOrCreateCache("")

    private var mCachedImei1: GetOrCreateCache<String> = GetOrCreateCache("") // 第二个卡槽

    @Volatile
    private var mCachedMeid: GetOrCreateCache<String> = GetOrCreateCache("")

    @Volatile
    private var mCachedMeid1: GetOrCreateCache<String> = GetOrCreateCache("") // 第二个卡槽

    @Volatile
    private var mCachedAndroidId: GetOrCreateCache<String> = GetOrCreateCache("")

    @Volatile
    private var mCachedRootState: GetOrCreateCache<Int> = GetOrCreateCache(0)

    @Volatile
    private var mCachedSerial: GetOrCreateCache<String> = GetOrCreateCache("mokanotfind")

    private var mCachedUserAgent: GetOrCreateCache<String> = GetOrCreateCache("")

    @RestrictTo
    private val delegateDevice: AndroidDevice = AndroidDevice.create()

    private val DISTINCT_ID_FILE = "yd_distinct_id.txt"

    /**
     * Returns an id persisted in a file in the app's private files directory, so the id survives
     * restarts but not clearing app data.
     */
    @JvmStatic
    fun getDistinctId(context: Context?): String {
        // A new random id is made on every call, even when the file already holds one. It is
        // returned only when context is null, the file is missing or blank, or file access throws.
        var distinctId = generateFakeId()
        // Nothing is persisted without a context, so two such calls return different ids.
        if (context == null) return distinctId
        try {
            val file = File(context.filesDir, DISTINCT_ID_FILE)
            if (file.exists()) {
                // The content is used as read, without trimming, so any whitespace around a stored
                // id becomes part of the id.
                val distinctIdFromFile = file.readText()
                if (distinctIdFromFile.isBlank()) {
                    file.writeText(distinctId)
                } else {
//                     如果不为空，则使用distinctId文件的内容
                    distinctId = distinctIdFromFile
                }
            } else {
//                     如果文件不存在，直接写入
                file.writeText(distinctId)
            }
        } catch (e: Exception) {
//                 do nothing
        }
        // If file access throws, the fresh unsaved id is returned, so a later call may produce a
        // different one.
        return distinctId
    }

    /**
     * 依次尝试 imei、meid、OAID、androidId、wlan mac，均为空时用 ua 拼接
     */
    @JvmStatic
    fun getHwUuid(context: Context?): String? {
        return mCachedHwUuid.getOrCreate {
            // A null context makes the factory block yield null without trying any source.
            if (context == null) return@getOrCreate null
            var imei: String? = getImei(context)
//             获取各个参数
            var type = "imei"
            // This first step uses isEmpty, so an all-whitespace IMEI is accepted. Later steps use
            // isNullOrBlank and skip blank values.
            if (TextUtils.isEmpty(imei)) {
                imei = getMeid(context, 0)
                if (imei.isNullOrBlank()) {
                    // getOaid always returns "", so this step always falls through to the Android
                    // ID.
                    imei = getOaid()
                    if (imei.isNullOrBlank()) {
                        imei = getAndroidId(context)
                        if (imei.isNullOrBlank()) {
                            imei = getWlanMac()
                            if (imei.isNullOrBlank()) {
                                val userAgent = getUserAgent(context)
                                // When every source is empty, a user agent "Mozilla/5.0 X" gives
                                // "Moka-Android-Mozilla/5.0 X".
                                imei = "Moka-Android-$userAgent"
                                type = "ua"
                            } else {
                                type = "mac-wlan0"
                            }
                        } else {
                            type = "android_id"
                        }
                    } else {
                        type = "oaid"
                    }
                }
            }
            // type records which source won. For example, on Android 10 and newer IMEI and MEID
            // are "", so a non-blank Android ID is logged with type android_id.
            LogHolder.logger.i(TAG, "getHwUuid :: id = $imei, type = $type")
            imei
        }
    }

    @JvmStatic
    fun getImei(context: Context?): String? {
        return getImeiForSlot(context, 0) // 默认为第一个卡槽
    }

    @JvmStatic
    fun getImeiForSlot(context: Context?, slotId: Int): String? {
        // Slot 1 has its own cache. Every other slot id, including invalid ones, goes through the
        // slot-0 cache.
        return (if (slotId == 1) mCachedImei1 else mCachedImei)
            .getOrCreate {
                var deviceId = ""


                // This check runs first, so on Android 10 and newer even fake-id mode yields ""
                // and getHwUuid moves on to its next source.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    LogHolder.logger.v(TAG, "getIMEI :: not support 29")
                    return@getOrCreate ""
                }
                // Below Android 10 with enableFakeId set, the persisted distinct id stands in for
                // the IMEI before any context or permission check. getDistinctId also accepts a
                // null context.
                if (deviceConfig.enableFakeId) {
                    val fakeId = getDistinctId(context)
                    LogHolder.logger.w(TAG, "getIMEI :: device id is disabled, fakeId = $fakeId")
                    return@getOrCreate fakeId
                }
                if (context == null) {
                    LogHolder.logger.v(TAG, "getIMEI :: conte is null")
                    return@getOrCreate null
                }
//                 permission granted for android 6.0 and above
                val PERMISSION_GRANTED =
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                // Before Marshmallow the runtime check is skipped because the manifest grant is
                // enough. Without the permission the result is null rather than "".
                if (!PERMISSION_GRANTED) {
                    LogHolder.logger.v(TAG, "getIMEI :: no permission")
                    return@getOrCreate null
                }
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                if (tm == null) {
                    LogHolder.logger.v(TAG, "getIMEI :: tm is null")
                    return@getOrCreate null
                }
                // Oreo and newer use the public getImei(slot). Below Marshmallow, or on non-GSM
                // phones from Marshmallow to Nougat, getImei(int) is looked up by reflection. GSM
                // phones from Marshmallow to Nougat use getDeviceId(slot).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = tm.getImei(slotId) ?: ""
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || tm.phoneType != TelephonyManager.PHONE_TYPE_GSM) {
                    try {
                        val imeiMethod = tm.javaClass.getMethod("getImei", Int::class.javaPrimitiveType)
                        deviceId = imeiMethod.invoke(tm, slotId) as? String ?: ""
                    } catch (e: Exception) {
                        // A reflection failure is logged and leaves deviceId as "", so the result
                        // is "" rather than null.
                        LogHolder.logger.e(TAG, "getIMEI :: unable to get IMEI using Reflection")
                        e.printStackTrace(System.err)
                    }
                } else {
                    deviceId = tm.getDeviceId(slotId) ?: ""
                }
                LogHolder.logger.i(TAG, "getIMEI :: slot = $slotId, imei = $deviceId")
                // "" means the lookup ran but found nothing. null means the context, permission or
                // telephony service was missing.
                deviceId
            }
    }

    /**
     * 检测手机 androidId
     *
     * @param context The context to be used.
     * @return The unique ID.
     */
    @JvmStatic
    fun getAndroidId(context: Context?): String? {
        return mCachedAndroidId.getOrCreate {
            var ANDROID_ID = ""
            // A null context gives null, while a failed settings read below gives "".
            if (context == null) return@getOrCreate null
            try {
                ANDROID_ID = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            } catch (e: Exception) {
                // The exception is logged and the result stays "".
                LogHolder.logger.logThrowable(TAG, e, "getAndroidId")
            }
            LogHolder.logger.i(TAG, "getAndroidId :: id = $ANDROID_ID")
            ANDROID_ID
        }
    }

    /**
     * Unlike the identifier getters, these network helpers keep no cache and ask NetworkUtil again
     * on each call.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getMacAddress(context: Context?): String? {
        return NetworkUtil.getApMac(context) // [macAddress]: ap mac address
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context?): String? {
        return NetworkUtil.getWifiName(context)
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getNetworkIp(context: Context?): String? {
        return NetworkUtil.getIP(context)
    }

//     ▢ ..: ▢
//        ──▷获取meid
//     ▣ ..: ▣

    @JvmStatic
    fun getMeid(context: Context?, slotId: Int): String? {
        // Uses the same slot-to-cache mapping as getImeiForSlot: only slot 1 has a separate cache.
        return (if (slotId == 1) mCachedMeid1 else mCachedMeid).getOrCreate {
            var meid = ""
            // Runs before the fake-id check, as in getImeiForSlot, so fake ids only apply below
            // Android 10.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                LogHolder.logger.v(TAG, "getMeid :: not support")
                return@getOrCreate ""
            }
            if (deviceConfig.enableFakeId) {
                val fakeId = getDistinctId(context)
                LogHolder.logger.w(TAG, "getMeid :: device id is disabled, fakeId = $fakeId")
                return@getOrCreate fakeId
            }
            if (context == null) {
                LogHolder.logger.v(TAG, "getMeid :: context is null")
                return@getOrCreate null
            }
            // Same permission rule as getImeiForSlot: the runtime check only happens on
            // Marshmallow and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                LogHolder.logger.v(TAG, "getMeid :: no permission")
                return@getOrCreate null
            }
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            if (tm == null) {
                LogHolder.logger.v(TAG, "getMeid :: tm is null")
                return@getOrCreate null
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    meid = tm.getMeid(slotId) ?: ""
                } else {
                    // Below Oreo, a CDMA phone's device id is its MEID, so getDeviceId is used for
                    // it. Other phones read the system property through getMeidFromReflection
                    // instead.
                    if (tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                        LogHolder.logger.d(TAG, "getMeid :: phone is CDMA")
                        meid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            tm.getDeviceId(slotId) ?: ""
                        } else {
                            tm.deviceId ?: ""
                        }
                    } else {
                        // if this is a GSM device
                        meid = getMeidFromReflection()
                            ?: ""
                    }
                }
            } catch (e: Exception) {
                // Any exception leaves meid as "", so the result is "" rather than null.
                LogHolder.logger.e(TAG, "getMeid :: exception while get meid")
                e.printStackTrace(System.err)
            }
            LogHolder.logger.i(TAG, "getMeid :: meid = $meid")
            meid
        }
    }

    private fun getMeidFromReflection(): String? {
        LogHolder.logger.v(TAG, "getMeidFromReflection :: call reflection method")
        try {
            // SystemProperties is a hidden platform class, so it is reached by name. get(key,
            // default) returns the default "" when the property is unset.
            @SuppressLint("PrivateApi") val systemPropertiesClz = Class.forName("android.os.SystemProperties")
            val getMethod = systemPropertiesClz.getMethod("get", String::class.java, String::class.java)
            return getMethod.invoke(null, "ril.cdma.meid", "") as String
        } catch (e: Exception) {
            LogHolder.logger.e(TAG, "unable to meid from reflection")
            e.printStackTrace(System.err)
        }
        // Reached only when reflection fails; the caller turns this null into "".
        return null
    }

    /**
     * 获取 OAID，当前固定返回空字符串
     */
    @JvmStatic
    fun getOaid(): String {
        return ""
    }

    @JvmStatic
    fun getWlanMac(): String? {
        // Not cached; each call goes to NetworkUtil.
        return NetworkUtil.getMac()
    }

//     ▢ ..: ▢
//        ──▷获取AndroidManifest里面
//     ▣ ..: ▣

    @JvmStatic
    fun getMetaData(context: Context?, key: String?): String? {
        // Returns null only when context or key is null. Otherwise it returns a string, which is
        // "" if the lookup throws or the app has no meta-data.
        if (context != null && key != null) {
            var resultData: String = ""
            try {
                val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
                val metaData = applicationInfo.metaData
                if (metaData != null) {
                    // Bundle.getString yields null for a non-string entry, so an integer entry 5
                    // becomes "5". A missing key also falls through to getInt and gives "0".
                    resultData = metaData.getString(key) ?: metaData.getInt(key).toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return resultData
        }
        return null
    }

    /**
     * Read-only view of deviceConfig, which the fake-id logic depends on.
     */
    val config: Config get() = deviceConfig

    @JvmStatic
    fun getUserAgent(context: Context?): String {
        var ua = ""
        if (context == null) {
            return ""
        }
        try {
            // The first default user agent is stored in StorageManager2.notClearCache and reused
            // afterwards, so WebSettings is only asked when nothing is stored. Any failure leaves
            // ua as "".
            ua = StorageManager2.notClearCache.getString("pref_user_agent_key") ?: run {
                val customUa = WebSettings.getDefaultUserAgent(context)
                StorageManager2.notClearCache.putString("pref_user_agent_key", customUa)
                customUa
            }
        } catch (e: Exception) {
        }
        var source = StringUtils.filterPrintable(ua)
        // A non-empty filtered user agent is returned as is. A fallback is built only when
        // filtering leaves nothing.
        if (!TextUtils.isEmpty(source)) {
            LogHolder.logger.i(TAG, "getUserAgent :: ua = $source")
            return source
        }
        val stringBuilder = StringBuilder()
        val appVersion = CommonUtil.getVersionName(context)
        if (!TextUtils.isEmpty(appVersion)) {
            stringBuilder.append("/").append(appVersion)
        }


        // With version name "1.2" and release "9", this builds "/1.2 (Linux; Android 9; " followed
        // by the manufacturer, " Build/" and the build id. Without a version name, the leading
        // "/1.2" part is left out.
        source = stringBuilder.append(" (Linux; Android ").append(Build.VERSION.RELEASE)
            .append(";").append(" ").append(Build.MANUFACTURER)
            .append(" Build/").append(Build.ID).toString()
        source = StringUtils.filterPrintable(source)
        LogHolder.logger.i(TAG, "getUserAgent :: custom ua = $source")

        return source
    }

    /**
     * 获取设备的 OS 版本号
     *
     * @return 返回当前设备的 OS 版本号
     */
    @JvmStatic
    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * 获取设备品牌
     *
     * @return 返回当前设备品牌
     */
    @JvmStatic
    fun getBrand(): String {
        var filterPrintable = StringUtils.filterPrintable(Build.BRAND)
        // A brand that filters to empty becomes "other_brand", so the result is never empty.
        if (TextUtils.isEmpty(filterPrintable)) {
            filterPrintable = "other_brand"
        }
        return filterPrintable
    }

    @JvmStatic
    fun getDelegateDevice(): AndroidDevice {
        // Returns the same instance on every call, created once when DeviceUtil is initialised.
        return delegateDevice
    }

    @JvmStatic
    fun isXiaomiDevice(): Boolean {
        // The answer depends only on the runtime type that AndroidDevice.create() chose at
        // initialisation.
        return delegateDevice is XiaomiDevice
    }

    /**
     * @param enableFakeId uuid以 fake id替代
     */
    data class Config(
        /**
         * 是否启用fake id
         */
        val enableFakeId: Boolean = false,
        /**
         * fake Id的前缀
         */
        val fakeIdPrefix: String = "mkuuid"

    )

    /**
     * 生成fake id
     */
    fun generateFakeId(): String {
        /**
         * The id is the prefix plus the UUID's 32 hex digits with its four dashes removed. The
         * default prefix gives a 38-character id. Nothing is stored here; getDistinctId is what
         * persists an id.
         */
        val fakeId = deviceConfig.fakeIdPrefix + UUID.randomUUID().toString().replace("-", "")
        LogHolder.logger.i(TAG, "generateFakeId :: id = $fakeId")
        return fakeId
    }
}
