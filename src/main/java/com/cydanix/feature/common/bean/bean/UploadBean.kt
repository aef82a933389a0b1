package com.cydanix.feature.common.bean.bean

import com.torrato.core.common.bean.BaseBean

/**
 * Description : 上传返回数据
 */
data class UploadBean(
    var file_name:String?,
    var key:String?,
    var size:Int?,
    var type:String?,
    var url:String?
):BaseBean()
