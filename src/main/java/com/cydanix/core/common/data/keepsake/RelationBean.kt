/*
 * Holds a relation name and integer type with a selected flag that defaults to false.
 */
package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean

data class RelationBean(
    var selected: Boolean = false,
    var relationName: String = "",
    var type: Int = 0
) :
    BaseBean()
