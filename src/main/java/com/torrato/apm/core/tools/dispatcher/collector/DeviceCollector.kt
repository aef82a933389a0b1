/*
 * Adds four device fields to the shared JSON: an identifier from DeviceUtil.getHwUuid, plus the
 * model, brand and OS release string from android.os.Build.
 */
package com.torrato.apm.core.tools.dispatcher.collector

import android.content.Context
import android.os.Build
import com.torrato.base.common.utils.DeviceUtil
import org.json.JSONObject

internal class DeviceCollector : ICollector {
    override fun collect(context: Context, collectData: JSONObject) {
        collectData.put(
            ICollector.DEVICE_DATA.DEVICE_ID, DeviceUtil.getHwUuid(context)
        )
        collectData.put(ICollector.DEVICE_DATA.MODEL, Build.MODEL)
        collectData.put(
            ICollector.DEVICE_DATA.BRAND, Build.BRAND
        )
        // The OS field is the release name string, not the numeric SDK level.
        collectData.put(ICollector.DEVICE_DATA.OS_VERSION, Build.VERSION.RELEASE)
    }
}
