/*
 * Holds forced and recommended update texts with their code tags, a recommend count defaulting to
 * 1, and a rollout list. Every property except the count has a private setter, so other code can
 * only read them while Gson fills them through the fields.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class MeowUpdateConfig : BaseBean(){


    @SerializedName("force_content")
    var forceContent:String? = null
        private  set

    @SerializedName("code_tag")
    var forceCodeTag:String? = null
        private  set

    @SerializedName("recommend_content")
    var recommendContent:String? = null
        private  set

    @SerializedName("recommend_code_tag")
    var recommendCodeTag:String? = null
        private  set

    /**
     * 非强制版本最多更新次数
     */
    @SerializedName("recommend_count")
    var recommendCount = 1

    /**
     * 灰度放量数字
     */
    @SerializedName("white_list")
    var whiteList:List<String>? = null
        private  set

}
