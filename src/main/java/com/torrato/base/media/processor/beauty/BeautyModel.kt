/*
 * Holds mutable beauty settings: filter, blur, whitening, face reshaping, eye enlarging and
 * makeup. Each field defaults to zero, false or an empty string.
 */
package com.torrato.base.media.processor.beauty

import androidx.annotation.Keep

@Keep
data class BeautyModel(
    var filterName:String = "",//滤镜名称
    var filterLevel:Double = 0.0,//滤镜等级
    var enableHeavyBlur:Boolean = false,//开启重度磨皮
    var blurLevel:Double = 0.0,//磨皮等级
    var blurBlendRatio:Double = 0.0,//磨皮混合比例
    var colorLevel:Double = 0.0,//美白等级
    var faceShape:Int = 0,//脸型
    var faceShapeLevel:Double = 0.0,//脸型等级
    var cheekThinLevel:Double = 0.0,//瘦脸等级
    var chinLevel:Double = 0.0,//下巴
    var foreHeadLevel:Double = 0.0,//额头
    var eyeEnlargingLevel:Double = 0.0,//大眼等级
    var enableMakeUp:Boolean = false,
    var makeUpLevel:Double = 0.0,
    var makeUpFilterLevel:Double = 0.0,
)
