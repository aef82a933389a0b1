/*
 * Picks a device class from the phone's brand. Xiaomi and Redmi map to XiaomiDevice, and Oppo,
 * Realme and OnePlus map to OppoDevice. Huawei, Vivo and Honor each get their own class, and any
 * other brand gets the base class.
 */
package com.torrato.base.common.device

import com.torrato.base.common.utils.DeviceUtil
import com.torrato.base.common.utils.GetOrCreateCache
import device.HonorDevice
import device.HuaweiDevice
import device.OppoDevice
import device.VivoDevice
import java.util.Locale
import logger.LogHolder

open class AndroidDevice {

    private val mTableTestCache: GetOrCreateCache<Boolean> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GetOrCreateCache(false)
    }

    companion object {

        fun create(): AndroidDevice {
            // Lowercasing with a fixed locale and trimming means a brand such as " Xiaomi " still
            // matches "xiaomi".
            val brand = DeviceUtil.getBrand().lowercase(Locale.CHINA).trim()
            LogHolder.logger.i(DeviceUtil.TAG, "AndroidDevice create $brand")
            return when(brand) {
                "xiaomi", "redmi" -> XiaomiDevice()
                "oppo", "realme", "oneplus" -> OppoDevice()
                "huawei" -> HuaweiDevice()
                "vivo" -> VivoDevice()
                "honor" -> HonorDevice()
                else -> AndroidDevice()
            }
        }

    }


}
