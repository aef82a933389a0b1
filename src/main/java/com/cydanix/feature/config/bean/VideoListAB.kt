/*
 * Holds a video-list A/B toggle, a user whitelist and video id tails.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class VideoListAB :BaseBean(){
    var toggle:Boolean? = false
    //白名单用户
    var white_list:Array<String>? = null
    //视频id尾号
    var id_tails:Array<Int>? = null//[1,2]


    companion object{
        const val TAG = "VideoListAB"
    }

}
