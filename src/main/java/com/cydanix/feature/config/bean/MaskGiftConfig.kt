package com.cydanix.feature.config.bean

import androidx.annotation.Keep

/**
 * 礼物
 */
@Keep
class MaskGiftConfig(var gift_id: Int?, var price: Int?)
