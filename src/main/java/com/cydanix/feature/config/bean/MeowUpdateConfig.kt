package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as OooOOOO_2

/**
 * The setters are private, so these values come only from deserialization.
 */
class MeowUpdateConfig : BaseBean(){


    @OooOOOO_2("force_content")
    var forceContent:String? = null
        private  set

    @OooOOOO_2("code_tag")
    var forceCodeTag:String? = null
        private  set

    @OooOOOO_2("recommend_content")
    var recommendContent:String? = null
        private  set

    @OooOOOO_2("recommend_code_tag")
    var recommendCodeTag:String? = null
        private  set

    /**
     * 非强制版本最多更新次数
     */
    @OooOOOO_2("recommend_count")
    var recommendCount = 1

    /**
     * 灰度放量数字
     */
    @OooOOOO_2("white_list")
    var whiteList:List<String>? = null
        /**
         * Null when the server sends no list.
         */
        private  set

}
