/*
 * A device type that adds nothing beyond AndroidDevice.
 */
package device

import com.torrato.base.common.device.AndroidDevice

class HuaweiDevice : AndroidDevice()
