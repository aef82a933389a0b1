/*
 * Gathers the device fields sent with each activation report and chooses which identifier the
 * device id is derived from. collectCommonArgs reads the user agent, oaid, network IP and android
 * id. It then asks collectImei for the best available identifier and its type label, hashes that
 * identifier into device_id, and returns the field map together with the label.
 */
package com.torrato.core.market.repository

import android.content.Context
import android.text.TextUtils
import com.torrato.base.common.utils.DeviceUtil
import com.torrato.base.common.utils.Md5Utils
import app.market.MarketLogger
import app.market.MarketModule
import java.net.URLEncoder
import java.util.Locale

object CommonArgsProvider {

    private val TAG = CommonArgsProvider.javaClass.simpleName

    fun collectCommonArgs(): Pair<HashMap<String, String>, String> {

        val context = MarketModule.context

        // The user agent is URL-encoded here before it is placed in the map.
        val ua = URLEncoder.encode(DeviceUtil.getUserAgent(context), "UTF-8")

        val oaid = DeviceUtil.getOaid()
        val ipAddress = DeviceUtil.getNetworkIp(context).orEmpty()
        val androidId = DeviceUtil.getAndroidId(context).orEmpty()


        val (imei, imei_type) = collectImei(context, oaid, androidId)

        // If the chosen identifier contains the prefix, the prefix stays in clear text in front of
        // the hash. For example, prefix P and identifier P123 give P plus the MD5 of P123, and the
        // whole result is then uppercased. Otherwise only the hash is used, and a null hash
        // becomes an empty device id.
        val prefix = DeviceUtil.config.fakeIdPrefix
        val deviceId = ((
                if (imei.contains(prefix))
                    prefix + Md5Utils.getMd52(imei)
                else Md5Utils.getMd52(imei))
                ?: "").uppercase(Locale.ROOT)

        val params = hashMapOf(
            "device_id" to deviceId,
            "android_id" to androidId,
            "oaid" to oaid,
            "ua" to ua,
            "ip" to ipAddress
        )
        // The type label is returned beside the map rather than inside it, so postActive does not
        // post it.
        return params to imei_type
    }

    // Picks the first non-empty identifier: imei, secondary imei, meid, oaid, android id, user agent
    private fun collectImei(context: Context?, oaid: String, androidId: String): Pair<String, String> {
        var imei: String
        val imei_type: String
        var pair = DeviceUtil.getImeiForSlot(context, 0).orEmpty() to ""
        // The user-agent fallback is set before any lookup, so it is already in place when no
        // hardware or advertising id turns up.
        imei = "Sample-Android-${DeviceUtil.getUserAgent(context)}"
        if (!TextUtils.isEmpty(pair.first)) {
            imei = pair.first
            imei_type = "imei"
        } else {
            pair = DeviceUtil.getImeiForSlot(context, 1).orEmpty() to ""
            if (!TextUtils.isEmpty(pair.first)) {
                imei = pair.first
                imei_type = "imei_secondary"
            } else {
                // Only slot 0 is checked for a MEID.
                val meid = DeviceUtil.getMeid(context, 0).orEmpty()
                if (!TextUtils.isEmpty(meid)) {
                    imei_type = "meid"
                    imei = meid
                } else if (!TextUtils.isEmpty(oaid)) {
                    imei = oaid
                    imei_type = "oaid"
                } else if (!TextUtils.isEmpty(androidId)) {
                    imei = androidId
                    imei_type = "android_id"
                } else if (!TextUtils.isEmpty(imei)) {
                    imei_type = "ua"
                } else {
                    MarketLogger.logger.e(TAG, "reportActiveImei :: getImei error, every thing is empty")
                    imei = DeviceUtil.getDistinctId(context)
                    imei_type = "unknown"
                }
            }
        }

        return imei to imei_type
    }
}
