/*
 * Builds a push message from a JSON string when it is constructed, copying a fixed set of keys
 * into fields and ignoring the rest. fromJson walks each key and hands it to lookupValueWithKey,
 * so one bad value is logged without stopping the others. Callers then read the fields, test
 * intentType with checkMsgType, and turn notify_id into an int with getNotifyIdWithId, which goes
 * through toInt.
 */
package com.cydanix.core.common.data.push

import com.torrato.core.common.bean.BaseBean
import org.json.JSONObject
import com.google.gson.annotations.SerializedName
import text.utils.StringUtils

class PushMsg(private val jsonStr: String? = null) : BaseBean() {
    // intentType
    companion object {

        // 匹配成功跳转聊天页面
        private val PAIRING_SUCCESS_JUMP = "pairing_success"

        // 滑卡片
        private val SWIPE_CARD = "swipe_card"

        // 首页 消息列表 info页面
        private val HOME_PAGE_JUMP = "home_page"
        private val LIVE_VIDEO_JUMP = "live_video"
        private val MSG_LIST_JUMP = "msg_list"
        private val MSG_CONVERESATIN_JUMP = "msg_conversation"
        private val MINE_INFO_JUMP = "mine_info"

        private val MSG_TYPE = "msg_conversation" // 跳转到某个聊天详情
    }

    /**
     * Gson-based parsing sets this through this name, and the manual parser below reads the same
     * msg_type key.
     */
    @SerializedName("msg_type")
    var msgType: String? = null // 跳转类型

    @SerializedName("msg_id")
    var msgId: String? = null

    var top: Boolean = false
    var desc: String? = null
    var type: String? = null
    var title: String? = null
    var logourl: String? = null
    var content: String? = null

    var notify_id: String? = null
    var intentType: String? = null // 跳转类型
    var push_type: String? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * the defaults above. If it were placed above them, the defaults would overwrite the parsed
     * values.
     */
    init {
        fromJson(jsonStr)
    }

    /**
     * Malformed text makes the JSONObject constructor throw, and nothing here catches it, so the
     * exception leaves the PushMsg constructor.
     */
    private fun fromJson(jsonStr: String?) {
        if (StringUtils.isNullLiteral(jsonStr)) return
        jsonStr!!
        val jsonObject = JSONObject(jsonStr)
        val keySet = jsonObject.keys()
        while (keySet.hasNext()) {
            val nextKey = keySet.next()
            try {
                lookupValueWithKey(jsonObject, nextKey)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The default is the clock's milliseconds modulo 1000, so it falls from 0 to 999. A reading
     * ending in 123 gives 123 when notify_id is missing or not a number.
     */
    fun getNotifyIdWithId(def: Int = (System.currentTimeMillis() % 1000).toInt()): Int {
        return toInt(notify_id, def)
    }

    /**
     * Keys not listed here, such as push_type, are skipped. top uses optBoolean, so only a boolean
     * true or the string "true" sets it.
     */
    private fun lookupValueWithKey(jsonObject: JSONObject?, key: String?) {
        if (jsonObject == null || StringUtils.isNullLiteral(key) || key == null) return
        try {
            when (key) {
                "intentType" -> {
                    intentType = jsonObject.optString(key)
                }
                "msg_id" -> {
                    msgId = jsonObject.optString(key)
                }
                "logourl" -> {
                    logourl = jsonObject.optString(key)
                }
                "title" -> {
                    title = jsonObject.optString(key)
                }
                "type" -> {
                    type = jsonObject.optString(key)
                }
                "desc" -> {
                    desc = jsonObject.optString(key)
                }
                "top" -> {
                    top = jsonObject.optBoolean(key)
                }
                "msg_type" -> {
                    msgType = jsonObject.optString(key)
                }
                "content" -> {
                    content = jsonObject.optString(key)
                }
                "notify_id" -> {
                    notify_id = jsonObject.optString(key)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkMsgType(targetMsgType: String?): Boolean {
        return !StringUtils.isNullLiteral(intentType) && intentType == targetMsgType
    }

    /**
     * toIntOrNull neither trims nor throws. "12" gives 12, while " 12" or "99999999999", which is
     * past Int range, gives def.
     */
    fun toInt(str: String?, def: Int = 0): Int {
        if (!StringUtils.isNullLiteral(str) && str != null) {
            try {
                return str.toIntOrNull() ?: def
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return def
    }

}
