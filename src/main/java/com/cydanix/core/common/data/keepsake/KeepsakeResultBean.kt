/*
 * Groups one keepsake result: an optional relation, gift and ring lists, and a single mounts gift,
 * all null by default.
 */
package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.bosom.BosomFriendBean
import com.cydanix.core.common.data.gift.Gift

import java.util.ArrayList

data class KeepsakeResultBean(
    var relation: BosomFriendBean? = null,
    var gifts: List<Gift>? = null,
    var rings: ArrayList<Gift>? = null,
    var mounts: Gift? = null,

    ) : BaseBean()
