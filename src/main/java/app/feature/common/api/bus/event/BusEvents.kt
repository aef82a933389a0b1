package app.feature.common.api.bus.event

import android.content.Intent
import com.cydanix.core.common.data.member.Member

/** An activity result handed on to whoever waits for it. */
class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)

/** Asks the host activity to finish. */
class FinishAppEvent

/** An order was grabbed from the recommend pop-up. */
class GrabOrderEvent

/** Shows (or hides) the grab entry for an order. */
class ShowGrabEvent(val isShow: Boolean, val orderId: Int = 0, val member: Member? = null)
