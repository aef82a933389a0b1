/*
 * Returns the delegate device's MIUI version code, or -1 when the delegate is not a XiaomiDevice
 * or is null.
 */
package device

import com.torrato.base.common.device.XiaomiDevice
import com.torrato.base.common.utils.DeviceUtil

object DeviceHelper {
    @JvmStatic
    fun getXiaomiVersion(): Int {
        return (DeviceUtil.getDelegateDevice() as? XiaomiDevice)?.getMIUIVersionCode() ?: -1
    }
}
