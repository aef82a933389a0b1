/*
 * Holds a member's info text, hobby labels and topics. Its two getters split hobby_label by
 * highlight into two disjoint lists.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class HintCardMember : BaseBean() {
    var info: String? = null
    var hobby_label: List<HobbyLabel>? = null
    var topics: List<String>? = null


    //获取共同点
    fun getCommonPoint(): List<HobbyLabel>? {
        return hobby_label?.let {
            val list = arrayListOf<HobbyLabel>()
            it.forEach { label: HobbyLabel ->
                if (label.highlight == true) {
                    list.add(label)
                }
            }
            list
        }
    }

    //获取兴趣爱好
    fun getInterestTags(): List<HobbyLabel>? {
        return hobby_label?.let {
            val list = arrayListOf<HobbyLabel>()
            it.forEach { label: HobbyLabel ->
                if (label.highlight != true) {
                    list.add(label)
                }
            }
            list
        }
    }

    class HobbyLabel : BaseBean() {
        /**
         * Both filters treat a null highlight as not highlighted.
         */
        var highlight: Boolean? = null
        var name: String? = null
    }
}
