/*
 * Small helpers for message lists: a one-line preview string for a message, a check of the three
 * message types handled, and an external storage check that warns with a toast when storage is
 * absent.
 */
package com.cydanix.msg.msg_api.utils

import android.os.Environment
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.manager.EmojiManager
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils
import app.util3.ToastUtils

object MsgPreviewUtils {

  /**
   * Branches are tried in order: audio, image, then text, intimacy invite and "TextFeedOthers"
   * feed; a null message, or one matching none of these, previews as an empty string.
   */
  fun getPreviewText(msg: MsgBeanImpl?):String{
    var content = ""
    if (msg?.audio != null) {
      content = LocaleUtils.getString(R.string.msg_api_audio_msg)
    } else if (msg?.image != null) {
      // An image whose URL EmojiManager recognises as an emoji is labelled as an animation rather
      // than a picture.
      if (EmojiManager.instance.isEmojiUrl(msg.image?.getUrl())) {
        content = LocaleUtils.getString(R.string.msg_api_animation_msg)
      } else {
        content = LocaleUtils.getString(R.string.msg_api_img_msg)
      }
    }else {
      if (msg?.text != null) {
        if (msg.text?.content != null) {
          content = msg.text?.content!!
        }
      }else if(msg?.inviteIntimacyFriendMsg != null){
        content = msg.msgPreview
      }else if(msg?.data?.meta_type == "TextFeedOthers" && msg?.feedOtherBean?.content != null){
        content = msg?.feedOtherBean?.content!!
      }
    }
    return content
  }

  /**
   * Only the type strings AudioDef, TextDef and ImageDef count; a null message gives false.
   */
  fun isSupportedMsgType(msg: MsgBeanImpl?): Boolean {
    return msg?.msgType == "AudioDef" || msg?.msgType == "TextDef" || msg?.msgType == "ImageDef"
  }

  fun checkSdCardMounted(): Boolean {
    val isSdCardMounted = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    if (!isSdCardMounted) {
      ToastUtils.showToastRes(R.string.msg_api_insert_sd_card_to_use_feature)
    }
    return isSdCardMounted
  }

}
