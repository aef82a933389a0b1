package app.pet.message

import com.cydanix.msg.pet.bean.chat.MeowPetEmotionChange

open class BaseMessage  {
     var type:Int = 0
     var id:String? = null
    /**
     * 是否为自己发送的消息
     */
     var isSelf:Boolean = false
     var isRead:Boolean = false
     var time:String? = null;
     var content:String? = null
    var emotionChange: MeowPetEmotionChange? = null
    /**
     * 按内容长度计算的延迟
     */
    val delay: Long
        get() {
            val length = content?.length ?: 0
            // Length buckets, e.g. 15 characters gives 400 ms; null content counts as 0 and gives
            // 200 ms.
            return when (length) {
                in 0..10 -> 200
                in 11..20 -> 400
                in 21..50 -> 600
                else -> 800
            }.toLong()
        }
    /**
     * 聊天跳转类型. 0 普通， 1 任务
     */
    var status = 0

    /**
     * 跳转动作
     */
    val openAction: String
        get() = if (status == 1) "androidOpenTaskTalk" else "androidOpenPetChat"

    var petEmotion: Int = 0

    /**
     * Called on each mapped message before it is listed; the constructors fill every field, so
     * nothing is left to derive here.
     */
    open fun prepare() {}
    var layout:Int = 1
        set(value) {
            field = value
        }
    /**
     * 非自己发送且布局不是 301、201 时为 true
     */
    fun isDisplayable(): Boolean {
        // Self messages and layouts 301 and 201 are excluded; TimeMessage uses 201 and sets self,
        // so it never passes.
        return !isSelf && layout != 301 && layout != 201
    }
}
