/*
 * Pairs msgType and apply_id (default -1) with an optional ReceiveRelationBean payload and integer
 * source, request and room fields.
 */
package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean

class ReceiveRelationResultBean(
    var msgType: String="",
    var apply_id: Int = -1,
    var data: ReceiveRelationBean? = null,
    var source: Int = 0,
    var intimacy_relation_req: Int = 0,
    var room_id: Int = 0
) : BaseBean()
