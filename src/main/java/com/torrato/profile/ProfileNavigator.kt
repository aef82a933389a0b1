/*
 * Navigation and tracking helpers for profile screens; trackRenameCatSuccess logs a rename
 * purchase priced from the current member, and openPicturePreview opens the preview route with one
 * picture.
 */
package com.torrato.profile

import android.content.Context
import app.router.Router
import app.router.route.Route2
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.cydanix.core.common.data.member.Picture
import com.daltavia.core.router.route.parameter.SerializeType
import service.locator.ServiceLocator
import app.session.SessionManager

object ProfileNavigator {

  fun prepare(context: Context) {

  }

  fun trackRenameCatSuccess(situationType: String) {
    // The safe call skips the event entirely when no LoginService is registered.
    ServiceLocator.get(LoginService::class.java)?.handleEvent(
      Event("consume_success")
        .put("consume_name", "rename_cat")
        .put("consume_price", SessionManager.getInstance().getCurrentMember().modify_cat_name_gold_num)
        .put("situation_type", situationType)
        .put("gift_type", "tcoin")
    )
  }

  /** 打开图片放大 */
  fun openPicturePreview(requireRoute: Route2) {
    val list = ArrayList<Picture>()
    // A missing or null url still yields one picture with an empty path, which index 0 selects.
    val url = requireRoute.getString("url", "") ?: ""
    list.add(Picture(path = url))

    Router.build3("/member/picture/preview").addParameter("index", 0)
      .addParameterWithType("list", list, SerializeType.SERIALIZABLE).go()
  }
}
