/*
 * Declares an empty subclass of AndroidDevice that adds and overrides nothing.
 */
package device

import com.torrato.base.common.device.AndroidDevice

class BasicAndroidDevice : AndroidDevice() {

}
