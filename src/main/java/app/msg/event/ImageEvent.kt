/*
 * Event that carries an optional path string and an optional Image; either one may be null.
 */
package app.msg.event

import com.cydanix.msg.msg_common.msg.bean.Image
import event2.BasePreferences

class ImageEvent(val path: String?, val image: Image?) : BasePreferences()
