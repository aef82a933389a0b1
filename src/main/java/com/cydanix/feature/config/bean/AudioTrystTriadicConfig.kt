/*
 * Holds three gift ids, one for each request field; an unassigned id stays null.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class AudioTrystTriadicConfig : BaseModel(0) {
    var request_cp_gift_id: Int? = null
    var request_friends_gift_id: Int? = null
    var request_other_gift_id: Int? = null
}
