/*
 * Groups lists of Data entries, each a url, nickname and content, by interest (posts, matching,
 * dating, chat, cp) and by male or female. Every list defaults to null, so readers must handle a
 * missing list as well as an empty one.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class TypeAndTagsBean :BaseBean(){

        class Data : BaseBean() {
                var url: String? = null
                var nickname: String? = null
                var content: String? = null
        }

        /**
          * 感兴趣-帖子
          */
        var treeholeMale: List<Data>? = null

        /**
          * 感兴趣-帖子
          */
        var treeholefemale: List<Data>? = null

        /**
         * Female counterparts use a lowercase f, as in treeholefemale, so any lookup by field name
         * must match that spelling.
         */
        var matchingMale: List<Data>? = null

        var matchingFemale: List<Data>? = null

        /**
          * 感兴趣-约会
          */
        var loveMale: List<Data>? = null

        /**
          * 感兴趣-约会
          */
        var lovefemale: List<Data>? = null

        /**
          * 感兴趣-聊天
          */
        var chatMale: List<Data>? = null

        /**
          * 感兴趣-聊天
          */
        var chatfemale: List<Data>? = null

        /**
          * 感兴趣-组cp
          */
        var mateMale: List<Data>? = null

        /**
          * 感兴趣-组cp
          */
        var matefemale: List<Data>? = null
}
