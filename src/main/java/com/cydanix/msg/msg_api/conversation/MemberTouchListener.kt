/*
 * A touch listener that compares the x where a gesture goes down, and the x where it lifts or
 * cancels, against the horizontal center of a rect fixed at construction. On up or cancel it
 * chooses a start or end flag and sends it to the Cocos bridge as androidOpen2v2Chat. x1 carries
 * the down position from one event to the next.
 */
package com.cydanix.msg.msg_api.conversation

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.altaza.cocos.CocosRuntime
import com.altaza.cocos.bean.CocosConversationBean
import kotlin.math.abs

class MemberTouchListener(rect: Rect) : View.OnTouchListener {

    val x2 = rect.centerX()

    var x1 = 0f
    var x3 = 0f

    var isStart = false

    override fun onTouch(view: View?, event: MotionEvent?) : Boolean{
        if (event == null)
            return false
        when (event.action){
            MotionEvent.ACTION_DOWN -> {
                x1 = event.x
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                x3 = event.x
                // True when the up point is left of center and, if the down point was right of it,
                // farther from center than the down point. For example, with center 100, down at
                // 120 and up at 50, 20 < 50 gives true. An up point exactly on center takes the
                // side of the down point.
                isStart = if (x1 >= x2){
                    if (x3 >= x2)
                        false
                    else {
                        abs(x1 - x2) < abs(x3 - x2)
                    }
                } else {
                    if (x3 > x2){
                        abs(x1 - x2) > abs(x3 - x2)
                    } else {
                        true
                    }
                }
                CocosRuntime.bridge.callCocosMethod("androidOpen2v2Chat", CocosConversationBean.TouchBean().apply {
                    isTouchStart = isStart
                    // The two flags are always opposite.
                    isTouchEnd = !isStart
                })
            }
        }
        // Returns true for every non-null event, so the view keeps receiving the rest of the
        // gesture.
        return true
    }
}
