/*
 * Keeps a text field's touch gestures for itself inside a scrolling or swiping parent. On each
 * press, move and release it asks its parent chain not to intercept the event stream, then lets
 * the normal text-field handling run.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class SlideEditText : AppCompatEditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //该方法判定在每次用户触摸事件发生时触发;触摸事件由ACTION_DOWN,ACTION_MOVE,ACTION_UP组成
        if (event?.action == MotionEvent.ACTION_DOWN) {
            //点击SlideEditText时，通知parent不要干预触摸事件
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event?.action == MotionEvent.ACTION_MOVE) {
            //点击SlideEditText后，滑动SlideEditText通知parent不要干预触摸事件
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event?.action == MotionEvent.ACTION_UP) {
            //点击SlideEditText后再离开时调用
            //同样通知parent不要干预触摸事件
            parent.requestDisallowInterceptTouchEvent(true)
        }
        // Delegating to the base class keeps focus, cursor placement and selection working, and
        // its result tells the framework whether the event was consumed.
        return super.onTouchEvent(event)
    }

}
