/*
 * One mic seat on screen: its point, plus width and height, as listed in
 * GiftSend.micPositionInfoList.
 */
package com.cydanix.core.common.data.gift

import android.annotation.SuppressLint
import android.graphics.PointF

import com.torrato.core.common.bean.BaseBean

class MicPositionInfo : BaseBean() {
    var position: PointF? = null
    var width: Int = 0
    var height: Int = 0

    @SuppressLint("DefaultLocale")
    override fun toString(): String {
        return "MicPositionInfo(position=$position, width=$width, height=$height)"
    }
}
