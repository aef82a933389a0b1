package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import java.util.ArrayList

/**
 * All three properties have defaults, so the bean can be built with no arguments and filled in
 * afterwards.
 */
class VideoOptimaze106(
    // 开关
    var toggle:Boolean? = false,
    // 白名单用户
    var white_list: ArrayList<String>? = null,
    // 视频id尾号
    var id_tails: ArrayList<Int>? = null  //[1,2]
) : BaseBean(){

    companion object {
    }
}
