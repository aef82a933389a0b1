/*
 * Shows a small like/dislike feedback popup under an anchor view and keeps the last one shown in a
 * single shared field, so dismissReportPopMenu can close it later from anywhere.
 */
package com.torrato.msg.widgets

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.annotation.RestrictTo
import androidx.core.widget.PopupWindowCompat
import com.altaza.msg.widgets.R
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.cydanix.view.dismissPopupSafely

/** 喜欢 / 不喜欢 反馈弹窗 */
@RestrictTo
object PetConversationPopMenu {

  private var popupWindow: PopupWindow? = null

   /**
    * Clears the stored reference after dismissing, so a repeated call does nothing.
    */
   fun dismissReportPopMenu() {
    popupWindow?.dismissPopupSafely()
    popupWindow = null
  }

   fun createReportPopMenu(
    anchor: View,
    loveListener: View.OnClickListener,
    breakListener: View.OnClickListener,
  ) {
    // Measured width of the anchor; it is 0 if the anchor has not been measured yet.
    val width = anchor.measuredWidth

    val popWidth = 116f.toPx()
    val popHeight = 60f.toPx()

    val contentView = LayoutInflater.from(anchor.context)
      .inflate(R.layout.msg_view_pop_feedback, null, false)
    val popupWindow = PopupWindow(contentView, popWidth, popHeight)

    contentView.findViewById<ImageView>(R.id.meow_iv_heart_like)!!
      .setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
          loveListener.onClick(v)
        }
      })
    contentView.findViewById<ImageView>(R.id.meow_iv_heart_dislike)!!
      .setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
          breakListener.onClick(v)
        }
      })

    // Taps on the popup's own background, outside the two icons, count as a dislike.
    contentView.setOnClickListener {
      breakListener.onClick(it)
    }

    // 设置可以点击外部区域
    popupWindow.isOutsideTouchable = true
    // 设置不能获取焦点
    popupWindow.isFocusable = false

    // The horizontal offset is half the anchor width, combined with bottom and centered gravity;
    // for example, a 200px anchor gives a 100px offset.
    PopupWindowCompat.showAsDropDown(
      popupWindow,
      anchor,
      (width / 2),
      0,
      Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    )

    this.popupWindow = popupWindow
  }

}
