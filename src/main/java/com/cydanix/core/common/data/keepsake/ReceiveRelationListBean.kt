/*
 * Wraps a nullable mutable list of ReceiveRelationResultBean entries; the list stays null until
 * set.
 */
package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean

class ReceiveRelationListBean(
    var list: MutableList<ReceiveRelationResultBean>? = null
) : BaseBean()
