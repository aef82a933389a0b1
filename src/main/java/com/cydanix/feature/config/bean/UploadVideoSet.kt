/*
 * Holds toggles for upload-video optimisations, a whitelist of users and a list of video id tails.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import java.util.ArrayList

//上传视频设置
class UploadVideoSet :BaseBean(){
        //开关
        var toggle:Boolean?=null

        // 会员页位置优化
        var member_toggle2:Boolean?=null

        //相册页优化
        var upload_toggle2:Boolean?=null
        //白名单用户
        var white_list:ArrayList<String>?=null
        //视频id尾号
        var id_tails:ArrayList<Int>?=null  //[1,2]

        //弹窗文案优化
        var dialog_toggle2:Boolean?=null

    /**
     * Constant name string, reachable without an instance.
     */
    companion object{
        const val TAG = "UploadVideoSet"
    }
}
